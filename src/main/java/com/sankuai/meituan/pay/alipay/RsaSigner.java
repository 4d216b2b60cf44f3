/*
 * Signs and verifies strings with SHA1WithRSA. Keys and signatures travel as Base64 text: sign
 * expects a PKCS#8 private key and verify an X.509-encoded public key, and both hash the content's
 * UTF-8 bytes. Every exception is caught and printed, so sign yields null and verify yields false.
 */
package com.sankuai.meituan.pay.alipay;

import com.sankuai.meituan.canting.support.Base64Codec;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

public final class RsaSigner {
    private static String SIGN_ALGORITHM = "SHA1WithRSA";

    private static String sign(String content, String privateKey) {
        String result = null;
        try {
            PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(Base64Codec.decode(privateKey));
            KeyFactory keyf = KeyFactory.getInstance("RSA");
            PrivateKey priKey = keyf.generatePrivate(priPKCS8);
            java.security.Signature signature = java.security.Signature.getInstance(SIGN_ALGORITHM);
            signature.initSign(priKey);
            // Both sides must encode the content as UTF-8; otherwise non-ASCII text hashes
            // differently and verification fails.
            signature.update(content.getBytes("utf-8"));
            byte[] signed = signature.sign();
            result = Base64Codec.encode(signed);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static boolean verify(String content, String sign, String pubkey) {
        boolean verifyResult = false;
        try {
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            byte[] encodedKey = Base64Codec.decode(pubkey);
            PublicKey publicKey = keyFactory.generatePublic(new X509EncodedKeySpec(encodedKey));
            java.security.Signature signature = java.security.Signature.getInstance(SIGN_ALGORITHM);
            signature.initVerify(publicKey);
            signature.update(content.getBytes("utf-8"));
            // A malformed key or signature throws inside the try and comes back as false, the same
            // result as a rejected signature.
            verifyResult = signature.verify(Base64Codec.decode(sign));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return verifyResult;
    }
}
