package rewards

// The loyalty models under the names the loyalty response handler uses.

typealias RewardDetail = loyalty.LoyaltyProductDetail
