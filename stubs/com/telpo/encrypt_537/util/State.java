package com.telpo.encrypt_537.util;

import com.common.standin.Board;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.engines.SM4Engine;
import org.bouncycastle.crypto.generators.ECKeyPairGenerator;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECKeyGenerationParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.crypto.signers.PlainDSAEncoding;
import org.bouncycastle.crypto.signers.SM2Signer;
import org.bouncycastle.util.BigIntegers;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.Arrays;

/**
 * Stand-in for the service app's crypto-chip class: SM2 (on the sm2p256v1 curve: key pairs,
 * encryption in C1C3C2 form, signatures as r and s) and SM4 (ECB, under the access key) done for
 * real. SM1 is not a published algorithm, so this chip has none: those calls answer null. Public
 * keys are X and Y (64 bytes), private keys d (32 bytes). The chip must be open and in
 * application mode.
 */
public class State {
	private static final X9ECParameters CURVE = GMNamedCurves.getByName("sm2p256v1");
	private static final ECDomainParameters DOMAIN = new ECDomainParameters(CURVE.getCurve(), CURVE.getG(),
			CURVE.getN(), CURVE.getH());
	private static final SecureRandom random = new SecureRandom();
	private static boolean open;
	private static boolean appMode;
	private static byte[] accessKey;
	private static AsymmetricCipherKeyPair ownPair;

	public void open() {
		synchronized (State.class) {
			open = true;
		}
	}

	public void close() {
		synchronized (State.class) {
			open = false;
		}
	}

	/** 0 boot mode, 1 application mode, -1 closed. */
	public int getChipMode() {
		synchronized (State.class) {
			return open ? (appMode ? 1 : 0) : -1;
		}
	}

	/** 1 when the case was opened (the tamper line of the board), else 0. */
	public int getDisassemblyStatus() {
		return Board.get("disassembled") != 0 ? 1 : 0;
	}

	public boolean setAppMode() {
		synchronized (State.class) {
			appMode = open;
			return appMode;
		}
	}

	/** The 16-byte SM4 key. */
	public int setAcessKey(byte[] key) {
		synchronized (State.class) {
			if (!ready() || key == null || key.length != 16) {
				return -1;
			}
			accessKey = key.clone();
			return 0;
		}
	}

	private static boolean ready() {
		return open && appMode;
	}

	public byte[] SM1ECBEncrypt(byte[] data) {
		return null;
	}

	public byte[] SM1ECBDecrypt(byte[] data) {
		return null;
	}

	public byte[] SM1CBCEncrypt(byte[] data) {
		return null;
	}

	public byte[] SM1CBCDecrypt(byte[] data) {
		return null;
	}

	public boolean SM2_Init() {
		synchronized (State.class) {
			return ready();
		}
	}

	/** Makes a key pair, kept as the chip's own, and gives it out. */
	public boolean SM2_GenerateKeyPair(byte[] publicKx, byte[] privateKd) {
		synchronized (State.class) {
			if (!ready() || publicKx == null || publicKx.length < 64 || privateKd == null || privateKd.length < 32) {
				return false;
			}
			ECKeyPairGenerator generator = new ECKeyPairGenerator();
			generator.init(new ECKeyGenerationParameters(DOMAIN, random));
			ownPair = generator.generateKeyPair();
			ECPublicKeyParameters pub = (ECPublicKeyParameters) ownPair.getPublic();
			byte[] point = pub.getQ().getEncoded(false);
			System.arraycopy(point, 1, publicKx, 0, 64);
			System.arraycopy(BigIntegers.asUnsignedByteArray(32, ((ECPrivateKeyParameters) ownPair.getPrivate()).getD()),
					0, privateKd, 0, 32);
			return true;
		}
	}

	private static ECPublicKeyParameters publicKey(byte[] xy) {
		byte[] point = new byte[65];
		point[0] = 4;
		System.arraycopy(xy, 0, point, 1, 64);
		return new ECPublicKeyParameters(CURVE.getCurve().decodePoint(point), DOMAIN);
	}

	private static ECPrivateKeyParameters privateKey(byte[] d) {
		return new ECPrivateKeyParameters(new BigInteger(1, Arrays.copyOf(d, 32)), DOMAIN);
	}

	/** Encrypts len bytes of data to encdata; the length of the ciphertext, or -1. */
	public int SM2_Encrypt(byte[] publicKx, int len, byte[] data, byte[] encdata, byte[] decdata) {
		if (!readyLocked() || publicKx == null || publicKx.length < 64 || data == null || len > data.length) {
			return -1;
		}
		try {
			SM2Engine engine = new SM2Engine(SM2Engine.Mode.C1C3C2);
			engine.init(true, new ParametersWithRandom(publicKey(publicKx), random));
			byte[] out = engine.processBlock(data, 0, len);
			if (encdata == null || encdata.length < out.length) {
				return -1;
			}
			System.arraycopy(out, 0, encdata, 0, out.length);
			return out.length;
		} catch (InvalidCipherTextException | IllegalArgumentException e) {
			return -1;
		}
	}

	/** Decrypts len bytes of encdata to data; the length of the plaintext, or -1. */
	public int SM2_Decrypt(byte[] privateKd, int len, byte[] encdata, byte[] data, byte[] decdata) {
		if (!readyLocked() || privateKd == null || encdata == null || len > encdata.length) {
			return -1;
		}
		try {
			SM2Engine engine = new SM2Engine(SM2Engine.Mode.C1C3C2);
			engine.init(false, privateKey(privateKd));
			byte[] out = engine.processBlock(encdata, 0, len);
			if (data == null || data.length < out.length) {
				return -1;
			}
			System.arraycopy(out, 0, data, 0, out.length);
			return out.length;
		} catch (InvalidCipherTextException | IllegalArgumentException e) {
			return -1;
		}
	}

	/** Signs len bytes of data: r into rs, s into s (32 bytes each); 0 or -1. */
	public int SM2_Signature(byte[] privateKd, int len, byte[] data, byte[] rs, byte[] s) {
		if (!readyLocked() || privateKd == null || data == null || len > data.length || rs == null || rs.length < 32
				|| s == null || s.length < 32) {
			return -1;
		}
		try {
			SM2Signer signer = new SM2Signer(PlainDSAEncoding.INSTANCE);
			signer.init(true, new ParametersWithRandom(privateKey(privateKd), random));
			signer.update(data, 0, len);
			byte[] signature = signer.generateSignature();
			System.arraycopy(signature, 0, rs, 0, 32);
			System.arraycopy(signature, 32, s, 0, 32);
			return 0;
		} catch (Exception e) {
			return -1;
		}
	}

	/** 0 when r and s sign the len bytes of data under the public key, else -1. */
	public int SM2_Verification(byte[] publicKx, int len, byte[] data, byte[] rs, byte[] s) {
		if (!readyLocked() || publicKx == null || data == null || len > data.length || rs == null || s == null) {
			return -1;
		}
		try {
			SM2Signer signer = new SM2Signer(PlainDSAEncoding.INSTANCE);
			signer.init(false, publicKey(publicKx));
			signer.update(data, 0, len);
			byte[] signature = new byte[64];
			System.arraycopy(rs, 0, signature, 0, 32);
			System.arraycopy(s, 0, signature, 32, 32);
			return signer.verifySignature(signature) ? 0 : -1;
		} catch (IllegalArgumentException e) {
			return -1;
		}
	}

	/** SM2 with the chip's own key pair (SM2 has no chaining modes: ECB and CBC are the same). */
	public byte[] SM2ECBEncrypt(byte[] data) {
		AsymmetricCipherKeyPair pair = ownPairLocked();
		if (pair == null || data == null) {
			return null;
		}
		try {
			SM2Engine engine = new SM2Engine(SM2Engine.Mode.C1C3C2);
			engine.init(true, new ParametersWithRandom(pair.getPublic(), random));
			return engine.processBlock(data, 0, data.length);
		} catch (InvalidCipherTextException e) {
			return null;
		}
	}

	public byte[] SM2ECBDecrypt(byte[] data) {
		AsymmetricCipherKeyPair pair = ownPairLocked();
		if (pair == null || data == null) {
			return null;
		}
		try {
			SM2Engine engine = new SM2Engine(SM2Engine.Mode.C1C3C2);
			engine.init(false, pair.getPrivate());
			return engine.processBlock(data, 0, data.length);
		} catch (InvalidCipherTextException e) {
			return null;
		}
	}

	public byte[] SM2CBCEncrypt(byte[] data) {
		return SM2ECBEncrypt(data);
	}

	public byte[] SM2CBCDecrypt(byte[] data) {
		return SM2ECBDecrypt(data);
	}

	public byte[] SM4ECBEncrypt(byte[] data) {
		return sm4(true, data);
	}

	public byte[] SM4ECBDecrypt(byte[] data) {
		return sm4(false, data);
	}

	/** Whole 16-byte blocks only. */
	private static byte[] sm4(boolean encrypt, byte[] data) {
		byte[] key;
		synchronized (State.class) {
			if (!ready() || accessKey == null) {
				return null;
			}
			key = accessKey.clone();
		}
		if (data == null || data.length == 0 || data.length % 16 != 0) {
			return null;
		}
		SM4Engine engine = new SM4Engine();
		engine.init(encrypt, new KeyParameter(key));
		byte[] out = new byte[data.length];
		for (int i = 0; i < data.length; i += 16) {
			engine.processBlock(data, i, out, i);
		}
		return out;
	}

	private static boolean readyLocked() {
		synchronized (State.class) {
			return ready();
		}
	}

	private static AsymmetricCipherKeyPair ownPairLocked() {
		synchronized (State.class) {
			return ready() ? ownPair : null;
		}
	}
}
