package coffee.fore2.fore.viewmodel.utils

import coffee.fore2.fore.uiparts.ModalBottomConfirm
import coffee.fore2.fore.uiparts.ModalBottomInfo

/*
 * The texts of the bottom modals as properties, the names the reorder dialogs (ReorderUtil) set;
 * each reads and writes the modal's own views.
 */

var ModalBottomConfirm.titleText: String
    get() = getTitleText()
    set(value) = setTitleText(value)

var ModalBottomConfirm.contentText: String
    get() = getContentText()
    set(value) = setContentText(value)

/** The upper button's text (set only; the modal keeps no copy of it). */
var ModalBottomConfirm.firstButtonText: String
    @Deprecated("write only", level = DeprecationLevel.HIDDEN) get() = throw UnsupportedOperationException()
    set(value) = setFirstButtonText(value)

var ModalBottomConfirm.secondButtonText: String
    @Deprecated("write only", level = DeprecationLevel.HIDDEN) get() = throw UnsupportedOperationException()
    set(value) = setSecondButtonText(value)

var ModalBottomInfo.titleText: String
    get() = getTitleText()
    set(value) = setTitle(value)

var ModalBottomInfo.contentText: String
    get() = getContentText()
    set(value) = setContent(value)

var ModalBottomInfo.firstButtonText: String
    @Deprecated("write only", level = DeprecationLevel.HIDDEN) get() = throw UnsupportedOperationException()
    set(value) = setButtonText(value)
