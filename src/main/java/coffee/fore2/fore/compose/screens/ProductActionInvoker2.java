/*
 * Turns one product row action into a no-argument callback, with mode choosing which
 * ProductActions method receives the item's product. Mode 0 removes, mode 1 opens detail or
 * removes, mode 2 decreases, and any other value increases the quantity.
 */
package coffee.fore2.fore.compose.screens;

import coffee.fore2.fore.compose.ProductItemState;
import coffee.fore2.fore.data.model.ProductModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ProductActionInvoker2 implements Function0 {
    public final ProductItemState item;
    public final int mode;
    public final ProductActions onClick;

    public ProductActionInvoker2(ProductActions onClick, ProductItemState item, int mode) {
        this.mode = mode;
        this.onClick = onClick;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                ProductModel product = this.item.product;
                this.onClick.onProductRemove(product);
                return Unit.INSTANCE;
            }
            // In mode 1, a product whose getHasAdditional() is false goes to onProductDetail, and
            // one that returns true goes to onProductRemove. A null product throws
            // NullPointerException here.
            case 1: {
                ProductModel product = this.item.product;
                if (!product.getHasAdditional()) {
                    this.onClick.onProductDetail(product);
                } else {
                    this.onClick.onProductRemove(product);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                ProductModel product = this.item.product;
                // The item's stored quantity is passed as it is, and no arithmetic is done on it
                // in this class.
                this.onClick.onQuantityDecrease(product, this.item.quantity);
                return Unit.INSTANCE;
            }
            default: {
                ProductModel product = this.item.product;
                this.onClick.onQuantityIncrease(product, this.item.quantity);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Shorthand that fixes mode 1. It takes item first and onClick second, the reverse of the
     * three-argument constructor.
     */
    public ProductActionInvoker2(ProductItemState item, ProductActions onClick) {
        this.mode = 1;
        this.item = item;
        this.onClick = onClick;
    }
}
