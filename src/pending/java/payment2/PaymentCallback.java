/*
 * Payment callback type that extends CatalogData and adds no members of its own.
 */
package payment2;

import views.CatalogData;

public interface PaymentCallback
extends CatalogData {
}
