package catalog

/**
 * A preset of a product's options (a barista's suggestion, product/preset-additionals) as the
 * detail's preset chips read it: the app's ProductUpsellingModel.
 */
typealias PresetOption = app.model.ProductUpsellingModel
