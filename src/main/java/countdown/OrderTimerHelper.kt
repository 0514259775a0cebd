package countdown

/** The receipt's payment timer helper; ReceiptViewModel keeps one but calls nothing on it yet. */
class OrderTimerHelper
