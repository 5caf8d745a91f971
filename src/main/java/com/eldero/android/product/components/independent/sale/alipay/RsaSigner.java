package com.eldero.android.product.components.independent.sale.alipay;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public class RsaSigner {

	/**
	 * Signs content with SHA1WithRSA.
	 * 
	 * @param content
	 *            text to sign
	 * @param privateKey1
	 *            Base64 PKCS#8 private key
	 * @return the Base64 signature, or null on failure
	 */
	public static String sign(String content, String privateKey1) {
		String signedString = null;
		try {
			byte[] content2 = content.getBytes("UTF-8");

			PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(Base64Codec.decode(privateKey1));

			KeyFactory keyf = KeyFactory.getInstance("RSA");
			PrivateKey priKey = keyf.generatePrivate(priPKCS8);
			Signature signature = Signature.getInstance("SHA1WithRSA");
			signature.initSign(priKey);
			signature.update(content2);
			byte[] signed = signature.sign();
			signedString = Base64Codec.encode(signed);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return signedString;
	}
}
