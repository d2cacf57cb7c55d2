// Stand-in for the signing interface of BJCA's security engine (cn.org.bjca.wsecx): the SDK's jars are closed, handed out by BJCA, and not available here. PKCS#7 signing and verifying with BouncyCastle.
package cn.org.bjca.wsecx.outter;

import cn.org.bjca.wsecx.outter.encoder.Base64;

import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.cert.jcajce.JcaX509CertificateHolder;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.CMSSignedDataGenerator;
import org.bouncycastle.cms.SignerInformation;
import org.bouncycastle.cms.jcajce.JcaSignerInfoGeneratorBuilder;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder;
import org.bouncycastle.operator.ContentSigner;
import org.bouncycastle.operator.DefaultSignatureAlgorithmIdentifierFinder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.operator.jcajce.JcaDigestCalculatorProviderBuilder;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.security.cert.X509Certificate;
import java.util.Collection;

public class WSecXAppInterface {
    private final WSecXContainer container;

    WSecXAppInterface(WSecXContainer container) {
        this.container = container;
    }

    /**
     * Verifies a detached PKCS#7 signature over data against the given Base64 certificate: every
     * signer must verify with its public key. With checkValidity the certificate must also be valid now.
     */
    public boolean verifySignedData(String cert, byte[] data, byte[] p7, boolean checkValidity) throws Exception {
        X509Certificate x509 = WSecXContainer.parseCert(cert);
        if (checkValidity) {
            try {
                x509.checkValidity();
            } catch (java.security.cert.CertificateException e) {
                return false;
            }
        }
        Collection<SignerInformation> signers = new CMSSignedData(new CMSProcessableByteArray(data), p7).getSignerInfos().getSigners();
        if (signers.isEmpty()) {
            return false;
        }
        for (SignerInformation signer : signers) {
            try {
                if (!signer.verify(new JcaSimpleSignerInfoVerifierBuilder().build(x509.getPublicKey()))) {
                    return false;
                }
            } catch (org.bouncycastle.cms.CMSSignerDigestMismatchException e) {
                return false;
            }
        }
        return true;
    }

    /**
     * Signs with the local key, which PinVerifier must have unlocked, as Base64 PKCS#7 SHA256withRSA;
     * attach puts the data inside, withCert adds the local certificate. Null when the key is locked
     * or has no certificate.
     */
    public String signSignedDataPkcs7(byte[] data, boolean attach, boolean withCert) {
        if (container.unlockedKey() == null || container.getCert(WSecXContainer.LOCAL) == null) {
            return null;
        }
        try {
            X509Certificate cert = WSecXContainer.parseCert(container.getCert(WSecXContainer.LOCAL));
            ContentSigner signer = new JcaContentSignerBuilder("SHA256withRSA").build(container.unlockedKey());
            return generate(signer, cert, data, attach, withCert, false);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Packs a signature that the signing service made with its key (certificate in slot certType)
     * into a detached Base64 PKCS#7 with that certificate; authType names the service's signature
     * algorithm (e.g. SHA256withRSA). Null when the slot is empty or the algorithm unknown.
     */
    public String signSignedDataPkcs7(final byte[] signature, String authType, int certType) {
        String stored = container.getCert(certType);
        if (stored == null) {
            return null;
        }
        final AlgorithmIdentifier algorithm;
        try {
            algorithm = new DefaultSignatureAlgorithmIdentifierFinder().find(authType);
        } catch (IllegalArgumentException e) {
            return null;
        }
        ContentSigner signer = new ContentSigner() {
            private final OutputStream sink = new ByteArrayOutputStream();

            @Override
            public AlgorithmIdentifier getAlgorithmIdentifier() {
                return algorithm;
            }

            @Override
            public OutputStream getOutputStream() {
                return sink;
            }

            @Override
            public byte[] getSignature() {
                return signature;
            }
        };
        try {
            return generate(signer, WSecXContainer.parseCert(stored), new byte[0], false, true, true);
        } catch (Exception e) {
            return null;
        }
    }

    private static String generate(ContentSigner signer, X509Certificate cert, byte[] data, boolean attach,
                                   boolean withCert, boolean direct) throws Exception {
        CMSSignedDataGenerator generator = new CMSSignedDataGenerator();
        generator.addSignerInfoGenerator(new JcaSignerInfoGeneratorBuilder(new JcaDigestCalculatorProviderBuilder().build())
                .setDirectSignature(direct).build(signer, cert));
        if (withCert) {
            generator.addCertificate(new JcaX509CertificateHolder(cert));
        }
        return Base64.encode(generator.generate(new CMSProcessableByteArray(data), attach).getEncoded());
    }
}
