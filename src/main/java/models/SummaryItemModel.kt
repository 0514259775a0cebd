package models

/** The price-summary rows of the checkout and receipt screens are the shared left/right text rows. */
typealias SummaryItemModel = app.model.LeftRightTextModel
