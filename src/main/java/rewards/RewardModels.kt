package rewards

// The loyalty models under the names the loyalty response handler uses.

typealias LoyaltyCategoryModel = loyalty.LoyaltyCategory

typealias LoyaltyHistoryModel = loyalty.LoyaltyHistoryItem

typealias RewardDetail = loyalty.LoyaltyProductDetail
