/*
 * Lists the three kinds a policy modal can take: TNC, POLICY and ALL.
 */
package coffee.fore2.fore.compose.modal

enum class PolicyModalType {
    TNC,
    POLICY,
    ALL,
}
