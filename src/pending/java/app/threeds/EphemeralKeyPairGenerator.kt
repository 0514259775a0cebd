/*
 * Creates a fresh EC key pair on each call, initialised with an ECGenParameterSpec built from
 * Curve.a.a(); any failure is passed to errorReporter.d and rethrown wrapped in
 * SDKRuntimeException.
 */
package app.threeds

import com.nimbusds.jose.jwk.Curve
import com.stripe.android.stripe3ds2.exceptions.SDKRuntimeException
import com.stripe.android.stripe3ds2.observability.DefaultErrorReporter
import com.stripe.android.stripe3ds2.security.Algorithm
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.spec.ECGenParameterSpec

class EphemeralKeyPairGenerator(
    val errorReporter: DefaultErrorReporter
) {
    /**
     * Generates an ephemeral key pair.
     *
     * @return the ephemeral key pair.
     */
    fun generateKeyPair(): KeyPair {
        return runCatching {
            val keyPairGenerator = KeyPairGenerator.getInstance(keyAlgorithm)
            keyPairGenerator.initialize(
                ECGenParameterSpec(Curve.a.a())
            )
            keyPairGenerator.generateKeyPair()
        }.onFailure {
            errorReporter.d(it)
        }.getOrElse {
            // Every throwable, such as an unknown algorithm or curve parameter, is wrapped, so
            // callers see only SDKRuntimeException.
            throw SDKRuntimeException(it)
        }
    }

    companion object {
        /**
         * Taken once from Algorithm.EC.toString() and shared by all instances.
         */
        val keyAlgorithm = Algorithm.EC.toString()
    }
}
