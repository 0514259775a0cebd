package coffee.fore2.fore.viewmodel

import coffee.fore2.fore.data.model.PaymentMethodModel

/** Whether the method may be picked: it is offered in the app (ui_exposure). */
val PaymentMethodModel.isAvailable: Boolean get() = uiExposure
