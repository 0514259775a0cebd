package model

/** A home banner (id, name, image, link, schedule), under the name the home code uses. */
typealias Banner = app.model.BannerModel
