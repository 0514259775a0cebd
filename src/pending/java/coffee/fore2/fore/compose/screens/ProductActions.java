package coffee.fore2.fore.compose.screens;

import coffee.fore2.fore.data.model.ProductModel;

/**
 * Callbacks a product screen raises. Implementers receive the product and quantity values as
 * given.
 */
public interface ProductActions {

    void onDismiss();

    void onProductClick(ProductModel product);

    void onProductAdd(ProductModel product);

    void onAction();

    void onQuantityChange(ProductModel product, int quantity);

    void onQuantityInput(ProductModel product, int quantity);

    void onClear();

    void onRetry();

    void onSearch(String query);

    /**
     * Reports a selection change for an option, its position and whether it is now selected.
     */
    void onOptionSelect(String option, int position, boolean selected);

    void onProductRemove(ProductModel product);

    void onProductDetail(ProductModel product);

    void onToggle();

    void onConfirm();

    void onExpandChange(boolean expanded);
}
