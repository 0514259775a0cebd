package model

/** The two-button coachmark handlers (dismiss, confirm), where the home screen names them. */
typealias CoachmarkCallback = coffee.fore2.fore.compose.BubbleTwoButtonCoachmarkState
