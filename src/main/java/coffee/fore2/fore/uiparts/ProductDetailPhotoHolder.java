/*
 * Holds one reference to a ProductDetailPhoto, fixed at construction.
 */
package coffee.fore2.fore.uiparts;

public final class ProductDetailPhotoHolder {

    public final ProductDetailPhoto photo;

    public ProductDetailPhotoHolder(ProductDetailPhoto photo) {
        this.photo = photo;
    }
}
