package coachmark

/** The two-button coachmark bubble state (dismiss and confirm handlers). */
typealias BubbleTwoButtonState = coffee.fore2.fore.compose.BubbleTwoButtonCoachmarkState
