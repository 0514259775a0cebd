/*
 * Looks up the issuer of a certificate among a fixed set of CA certificates given at construction;
 * equality and hash depend only on that set grouped by subject.
 */
package certificates

import java.security.cert.X509Certificate
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import javax.security.auth.x500.X500Principal

// Indexes the CA certificates by their subject so the issuer of a certificate can be looked up.
public class CertificateIssuerIndex(vararg caCerts: X509Certificate) :
  CertificateIssuer {
  public val certificatesByIssuer: MutableMap<X500Principal, MutableSet<X509Certificate>> =
    LinkedHashMap()

  init {
    for (cert in caCerts) {
      val subjectKey = cert.subjectX500Principal
      // Keyed by each CA's subject, which is the issuer name on certificates it signed. CAs
      // sharing a subject share one set, kept in insertion order.
      certificatesByIssuer.getOrPut(subjectKey, ::LinkedHashSet).add(cert)
    }
  }

  override fun findIssuer(cert: X509Certificate): X509Certificate? {
    val issuerPrincipal = cert.issuerX500Principal
    val candidates = certificatesByIssuer[issuerPrincipal] ?: return null

    // A name match is not enough: the first candidate whose public key verifies the signature is
    // returned, and any exception from verify moves on to the next. Null means no candidate
    // verified.
    for (candidate in candidates) {
      return try {
        cert.verify(candidate.publicKey)
        candidate
      } catch (e: Exception) {
        continue
      }
    }
    return null
  }

  override fun equals(other: Any?): Boolean =
    other === this ||
      other is CertificateIssuerIndex && other.certificatesByIssuer == this.certificatesByIssuer

  override fun hashCode(): Int = certificatesByIssuer.hashCode()
}
