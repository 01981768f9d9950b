// Stand-in for the Google Play Billing subscription state (billing is a service that is not rebuilt
// here): it answers "not paid".
package billing

object BILLING {
    val isActive: Boolean = false
}
