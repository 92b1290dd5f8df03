/*
 * Holds a key agreement that runs in the native library loaded here; getCommonSecret turns the
 * native secret into an uppercase hex string.
 */
package de.velmerix.passworddepot.network.enterprise;

public class ECDH
{
	static {
		System.loadLibrary( "native-lib" );
	}

	public native void init(int groupId);
	public native byte[] getPublicKey();
	public native void setPeerKey(String key);

	public String getCommonSecret() {
		int[] ar = getCommonSecretImpl();
		StringBuilder stringBuilder = new StringBuilder();
		for(int val : ar) {
			// Each element must be a byte value from 0 to 255, or an exception is thrown; for
			// example 10 becomes "0A".
			if (val < 0 || val > 0xFF)
				throw new RuntimeException("Invalid data");
			stringBuilder.append(String.format("%02X", val));
		}
		return stringBuilder.toString();
	}

	private native int[] getCommonSecretImpl();
}
