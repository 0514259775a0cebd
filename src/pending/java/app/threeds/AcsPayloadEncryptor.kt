/*
 * Encrypts a payload string as a JWE for an ACS public key, with the path chosen by the key's
 * type. RSA keys get a header with JWEAlgorithm.e and keyId and go through RsaKeyEncrypter. For EC
 * keys, the payload is first read as JWT claims. A fresh key pair from the ephemeral generator and
 * the directory server id then feed StripeDiffieHellmanKeyGenerator, and its secret goes to
 * SecretKeyEncrypter with the ephemeral public key in the header. Any other key type fails with
 * SDKRuntimeException.
 */
package app.threeds

import app.core2.ResourceHolder
import app.crypto.RsaKeyEncrypter
import app.crypto.SecretKeyEncrypter
import app.json.JsonFormatStyle
import com.nimbusds.jose.Algorithm
import com.nimbusds.jose.EncryptionMethod
import com.nimbusds.jose.JWEAlgorithm
import com.nimbusds.jose.JWEHeader
import com.nimbusds.jose.JWEObject
import com.nimbusds.jose.KeyLengthException
import com.nimbusds.jose.Payload
import com.nimbusds.jose.jwk.Curve
import com.nimbusds.jose.jwk.ECKey
import com.nimbusds.jose.jwk.KeyUse
import com.nimbusds.jose.shaded.json.JSONObject
import com.nimbusds.jose.util.Base64URL
import com.nimbusds.jwt.JWTClaimsSet
import com.stripe.android.stripe3ds2.exceptions.SDKRuntimeException
import com.stripe.android.stripe3ds2.observability.DefaultErrorReporter
import com.stripe.android.stripe3ds2.security.StripeDiffieHellmanKeyGenerator
import io.sentry.config.a_2
import io.sentry.hints.h_2
import java.net.URI
import java.security.KeyStore
import java.security.PublicKey
import java.security.interfaces.ECPrivateKey
import java.security.interfaces.ECPublicKey
import java.security.interfaces.RSAPublicKey
import java.text.ParseException
import java.util.Date

class AcsPayloadEncryptor(
    ephemeralKeyPairGenerator: EphemeralKeyPairGenerator,
    val errorReporter: DefaultErrorReporter
) {
    val jsonMapper = h_2(22)
    /**
     * Holds the two generators: delegate is the ephemeral key pair generator and lock is the
     * Diffie-Hellman one. The EC branch casts both back, so putting any other type in either
     * throws ClassCastException there.
     */
    val keyAgreement = ResourceHolder().apply {
        delegate = ephemeralKeyPairGenerator
        lock = StripeDiffieHellmanKeyGenerator(errorReporter)
    }

    /**
     * Returns the value jweObject.k() yields after g() is given the encrypter for the key type.
     * Exceptions from the guards, the claims reading or the encrypters propagate directly, outside
     * the Result.
     */
    @SuppressWarnings("CyclomaticComplexMethod", "ComplexMethod")
    @Throws(KeyLengthException::class, ParseException::class)
    fun encryptPayload(
        payload: String,
        acsPublicKey: PublicKey,
        directoryServerId: String,
        keyId: String?
    ): String {
        return when (acsPublicKey) {
            is RSAPublicKey -> {
                val algorithm = JWEAlgorithm.e
                val encryptionMethod = EncryptionMethod.c
                // The EC branch repeats these two guards with its own algorithm; either one throws
                // IllegalArgumentException straight out of encryptPayload.
                if (algorithm.a() == Algorithm.a.a()) {
                    throw IllegalArgumentException("The JWE algorithm \"alg\" cannot be \"none\"")
                }
                if (encryptionMethod == null) {
                    throw IllegalArgumentException("The encryption method \"enc\" parameter must not be null")
                }
                // keyId is the only optional value filled in, and a null keyId is passed through
                // as it is.
                val header = JWEHeader(
                    algorithm, encryptionMethod, null, null, null, null, null, null, null, null, null, keyId,
                    null, null, null, null, null, 0, null, null, null, null, null
                )
                val jweObject = JWEObject(header, Payload(payload))
                jweObject.g(RsaKeyEncrypter(acsPublicKey))
                Result.success(jweObject.k())
            }

            is ECPublicKey -> {
                val claimsJson = a_2.B(-1, payload)
                val claims = LinkedHashMap<String, Any?>()
                // Copies each top-level name into claims. For aud, a string becomes a one-item
                // list, a list is kept via a_2.v, null stays null, and any other type leaves aud
                // out. The values of exp, iat and nbf are taken as seconds and multiplied by 1000,
                // so 60 becomes Date(60000). All other names are copied unchanged.
                for (name in claimsJson.keys) {
                    when (name) {
                        "aud" -> {
                            val audience = claimsJson["aud"]
                            if (audience is String) {
                                val audienceList = ArrayList<String?>()
                                audienceList.add(a_2.o(claimsJson, "aud", String::class.java) as String?)
                                claims["aud"] = audienceList
                            } else if (audience is List<*>) {
                                claims["aud"] = a_2.v("aud", claimsJson)
                            } else if (audience == null) {
                                claims["aud"] = null
                            }
                        }

                        "exp" -> claims["exp"] = Date(a_2.q(claimsJson, "exp") * 1000L)
                        "iat" -> claims["iat"] = Date(a_2.q(claimsJson, "iat") * 1000L)
                        "iss" -> claims["iss"] = a_2.o(claimsJson, "iss", String::class.java) as String?
                        "jti" -> claims["jti"] = a_2.o(claimsJson, "jti", String::class.java) as String?
                        "nbf" -> claims["nbf"] = Date(a_2.q(claimsJson, "nbf") * 1000L)
                        "sub" -> claims["sub"] = a_2.o(claimsJson, "sub", String::class.java) as String?
                        else -> claims[name] = claimsJson[name]
                    }
                }
                // The payload is parsed as JWT claims; the resulting set is not used further
                JWTClaimsSet(claims)

                // Each call generates a new key pair, and its private key, the ACS public key and
                // directoryServerId go into the shared secret.
                val keyPair = (keyAgreement.delegate as EphemeralKeyPairGenerator).generateKeyPair()
                val sdkPrivateKey = keyPair.private as ECPrivateKey
                val sharedSecret = (keyAgreement.lock as StripeDiffieHellmanKeyGenerator).a(
                    acsPublicKey,
                    sdkPrivateKey,
                    directoryServerId
                )
                val curve = Curve.a
                val sdkPublicKey = keyPair.public as ECPublicKey
                // Both coordinates of the ephemeral public point are passed to ECKey.n together
                // with the bit size of the curve's field.
                val x = ECKey.n(sdkPublicKey.params.curve.field.fieldSize, sdkPublicKey.w.affineX)
                val y = ECKey.n(sdkPublicKey.params.curve.field.fieldSize, sdkPublicKey.w.affineY)
                if (curve == null) {
                    throw IllegalArgumentException("The curve must not be null")
                }
                // An IllegalArgumentException from the ECKey constructor is rethrown as
                // IllegalStateException, keeping its message and cause.
                val ephemeralKey = try {
                    ECKey(
                        curve, x, y, null as KeyUse?, null as Set<Nothing>?, null as Algorithm?, null as String?,
                        null as URI?, null as Base64URL?, null as Base64URL?, null as List<Nothing>?, null as KeyStore?
                    )
                } catch (e: IllegalArgumentException) {
                    throw IllegalStateException(e.message, e)
                }

                val algorithm = JWEAlgorithm.r
                val encryptionMethod = EncryptionMethod.c
                if (algorithm.a() == Algorithm.a.a()) {
                    throw IllegalArgumentException("The JWE algorithm \"alg\" cannot be \"none\"")
                }
                if (encryptionMethod == null) {
                    throw IllegalArgumentException("The encryption method \"enc\" parameter must not be null")
                }
                // ephemeralKey is turned into JSON and parsed back into an ECKey for the header;
                // the EC header carries this key and no keyId.
                val ephemeralPublicKey =
                    ECKey.q(a_2.B(-1, JSONObject.d(ephemeralKey.m(), JsonFormatStyle.defaultStyle)))
                val header = JWEHeader(
                    algorithm, encryptionMethod, null, null, null, null, null, null, null, null, null, null,
                    ephemeralPublicKey, null, null, null, null, 0, null, null, null, null, null
                )
                val jweObject = JWEObject(header, Payload(payload))
                jweObject.g(SecretKeyEncrypter(sharedSecret))
                Result.success(jweObject.k())
            }

            else -> Result.failure(
                SDKRuntimeException(
                    "Unsupported public key algorithm: ${acsPublicKey.algorithm}"
                )
            )
        }.onFailure {
            // Only the failure built by the else branch reaches here; it goes to errorReporter.d,
            // and getOrThrow then rethrows the SDKRuntimeException.
            errorReporter.d(it)
        }.getOrThrow()
    }
}
