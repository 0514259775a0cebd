package parser

/** The subscription change parser under the name the history handler uses. */
typealias SubscriptionLastUpdateParser = parsers.SubscriptionHistoryParser
