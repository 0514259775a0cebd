/*
 * Lists the three states a countdown can be in.
 */
package coffee.fore2.fore.viewmodel

enum class CountDownStatus {
    IN_PROGRESS,
    TIME_OUT,
    NO_COUNTDOWN
}
