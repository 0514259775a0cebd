package models

/** A courier fare the courier choice lists (courier endpoint). */
typealias CourierOption = app.model.CourierModel
