package coffee.fore2.fore.compose.screens;

import coffee.fore2.fore.data.model.ProductModel;

/**
 * Callbacks a product screen raises. Implementers receive the product and quantity values as
 * given.
 */
public interface ProductActions {

    void onDismiss();

    void onProductClick(ProductModel product);

    default void onProductAdd(ProductModel product) {
        onProductQuickAdd(product);
    }

    default void onAction() {
    }

    default void onQuantityChange(ProductModel product, int quantity) {
    }

    default void onQuantityInput(ProductModel product, int quantity) {
    }

    default void onClear() {
        onClearCart();
    }

    default void onRetry() {
        onRefresh();
    }

    void onSearch(String query);

    /**
     * Reports a selection change for an option, its position and whether it is now selected.
     */
    default void onOptionSelect(String option, int position, boolean selected) {
    }

    /** Removing a product is a decrease from one, which takes it out of the cart. */
    default void onProductRemove(ProductModel product) {
        onQuantityDecrease(product, 1);
    }

    void onProductDetail(ProductModel product);

    default void onToggle() {
    }

    default void onConfirm() {
    }

    default void onExpandChange(boolean expanded) {
    }

    void onBack();

    void onRefresh();

    void onQuantityDecrease(ProductModel product, int quantity);

    void onCheckout();

    void onClearCart();

    /** Selects ([isRemove] false) or removes the voucher product [productCode] / [productId]. */
    void onVoucherSelected(String productCode, int productId, boolean isRemove);

    void onToggle(boolean fromAll);

    default void onStoreClick() {
    }

    default void onProductQuickAdd(ProductModel product) {
    }

    default void onSuggestionClick(ProductModel product) {
    }

    default void onQuantityIncrease(ProductModel product, int quantity) {
    }

    /** The add button of a card not yet in the cart (ProductActionHandler kind 5); by default it adds. */
    default void onAddButtonClick(ProductModel product) {
        onProductAdd(product);
    }

    /** The button of a card already in the cart (ProductActionHandler kind 5); by default it removes. */
    default void onAddedButtonClick(ProductModel product) {
        onProductRemove(product);
    }
}
