/*
 * Models one enterprise protocol message and converts it to and from bytes. The body holds the
 * request type and result, then three little-endian length-prefixed sections: text, data and
 * data2. saveToStream may compress the body and then encrypt it, and writes a header of protocol
 * signature, total length and flags in front. loadFromStream takes bytes that start at the flags
 * word and undoes those steps, decrypting before decompressing. The String and byte[] setters
 * store the bytes, UTF-8 encoded for Strings, and set the matching size field.
 */
package de.velmerix.passworddepot.network.enterprise;

import com.google.common.io.LittleEndianDataInputStream;
import com.google.common.io.LittleEndianDataOutputStream;

import de.velmerix.passworddepot.model.PassFile;
import de.velmerix.passworddepot.model.encryption.EncryptionHelper;
import de.velmerix.passworddepot.model.key.Key256;
import de.velmerix.passworddepot.network.enterprise.protocol.IProtocol;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;

import static java.nio.charset.StandardCharsets.UTF_8;

public class TCSDataPacket {
    /**
     * These are flag bits that are combined in the flags word. DATA_PACKET_COMPRESS_SIZE is not a
     * flag: it is the size limit of the data sections above which compression is forced.
     */
    public static final int DATA_PACKET_ENCRYPT	=		1;
    public static final int DATA_PACKET_COMPRESS =		2;
    public static final int DATA_PACKET_COMPRESS_SIZE	= 65536;
    public static final int DATA_PACKET_ENCRYPT_CBC	=	4;

    /**
     * These are values for the result field; ERR_NO_ERROR and ERR_SUCCESS are both 0.
     */
    public static final int ERR_NO_ERROR				=	0;
    public static final int ERR_SUCCESS					=	0;
    public static final int ERR_NOT_LOGGED				=	1;
    public static final int ERR_OBJECT_NOT_FOUND		=	2;
    public static final int ERR_OBJECT_LOCKED			=	3;
    public static final int ERR_NO_OBJECT_ACCESS		=	4;
    public static final int ERR_SERVER_STOPPED			=	5;
    public static final int ERR_BADFILE					=	6;
    public static final int ERR_USEREXISTS				=	7;
    public static final int ERR_ADMIN_REQUIRED			=	8;
    public static final int ERR_EXCEPTION				=	9;
    public static final int ERR_REGERROR				=	16;
    public static final int ERR_GROUPEXISTS				=	17;
    public static final int ERR_FOLDER_NOTEMPTY			=	18;
    public static final int ERR_ALERTEXISTS				=	19;
    public static final int ERR_POLICY_NOTCHANGED		=	20;

    private int requestType;
    private int result;
    private int textSize;
    private byte[] text;
    private int dataSize;
    private byte[] data;
    private int dataSize2;
    private byte[] data2;
    private final IProtocol protocol;

    /**
     * Every section starts as an empty array, so a new packet can be serialised without setting
     * anything.
     */
    public TCSDataPacket(IProtocol protocol){
        this.text = new byte[0];
        this.data = new byte[0];
        this.data2 = new byte[0];
        this.protocol = protocol;
    }

    public int getRequestType() {
        return requestType;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getTextSize() {
        return textSize;
    }

    /**
     * This setter changes only the size and leaves the array as it is. saveToStream writes the
     * size and the array separately, so the two must agree.
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    /**
     * This returns null only after clear, which sets the arrays to null.
     */
    public String getText() {
        return text==null?null:new String(text, UTF_8);
    }

    public void setText(String text) {
        if (text == null) {
            this.text = new byte[0];
            setTextSize(0);
        } else {
            this.text = text.getBytes(UTF_8);
            setTextSize(this.text.length);
        }
    }

    public int getDataSize() {
        return dataSize;
    }

    public void setDataSize(int dataSize) {
        this.dataSize = dataSize;
    }

    public String getData() {
        return data==null?null:new String(data, UTF_8);
    }

    public void setData(String data) {
        if (data == null) {
            this.data = new byte[0];
            setDataSize(0);
        } else {
            this.data = data.getBytes(UTF_8);
            setDataSize(this.data.length);
        }
    }

    public void setData(byte[] data) {
        if (data == null) {
            this.data = new byte[0];
            setDataSize(0);
        } else {
            // The array passed in is stored as it is, not copied, so later changes to it change
            // the packet.
            this.data = data;
            setDataSize(this.data.length);
        }
    }

    /**
     * Returns the data section as raw bytes, for binary payloads that must not be turned into a
     * String.
     */
    public byte[] getRealData(){
        return data;
    }

    public int getDataSize2() {
        return dataSize2;
    }

    public void setDataSize2(int dataSize2) {
        this.dataSize2 = dataSize2;
    }

    public String getData2() {
        return data2==null?null:new String(data2, UTF_8);
    }

    public void setData2(String data2) {
        if (data2 == null) {
            this.data2 = new byte[0];
            setDataSize2(0);
        } else {
            this.data2 = data2.getBytes(UTF_8);
            setDataSize2(this.data2.length);
        }
    }

    /**
     * After clear all three arrays are null, and saveToStream writes them directly. Each section
     * must therefore be set again through a setter before the packet is saved.
     */
    public void clear() {
        requestType = 0;
        result = 0;
        textSize = 0;
        this.text = null;
        dataSize = 0;
        this.data = null;
        dataSize2 = 0;
        this.data2 = null;
    }

    public void saveToStream(OutputStream dstStream, Key256 connectionKey, int flags) throws Exception {
        LittleEndianDataOutputStream resOutputStream = new LittleEndianDataOutputStream(dstStream);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        LittleEndianDataOutputStream os = new LittleEndianDataOutputStream(outputStream);

        // Compression is forced when data and data2 together exceed 65536 bytes; the text is not
        // counted. For example, 40000 + 30000 = 70000 sets the bit, while exactly 65536 does not.
        // The updated flags are the ones written to the header.
        if (getDataSize() + getDataSize2() > TCSDataPacket.DATA_PACKET_COMPRESS_SIZE)
            flags |= TCSDataPacket.DATA_PACKET_COMPRESS;

        // In the body, each int takes four little-endian bytes and each size is followed by that
        // many bytes.
        os.writeInt(requestType);
        os.writeInt(result);
        os.writeInt(textSize);
        os.write(text);
        os.writeInt(dataSize);
        os.write(data);
        os.writeInt(dataSize2);
        os.write(data2);

        if ((flags & DATA_PACKET_COMPRESS) != 0) {
            byte[] resData = PassFile.compress(outputStream.toByteArray());

            // The compressed bytes replace the body buffer, so the encryption below works on the
            // compressed form.
            outputStream = new ByteArrayOutputStream();
            LittleEndianDataOutputStream os1 = new LittleEndianDataOutputStream(outputStream);
            os1.write(resData);
        }
        byte[] rawData;
        // If both encryption bits are set, CBC wins over ECB.
        if ((flags & DATA_PACKET_ENCRYPT_CBC) != 0) {
            rawData = EncryptionHelper.encryptCBC(connectionKey.key, outputStream.toByteArray());
        } else if ((flags & DATA_PACKET_ENCRYPT) != 0){
            rawData = EncryptionHelper.encryptECB(connectionKey.key, outputStream.toByteArray());
        } else {
            rawData = outputStream.toByteArray();
        }

        resOutputStream.writeInt(this.protocol.getSignature());
        // The length counts the 12 header bytes plus the payload; for example, a 100-byte payload
        // writes 112.
        resOutputStream.writeInt(rawData.length + 12);
        resOutputStream.writeInt(flags);
        resOutputStream.write(rawData);
    }

    public static TCSDataPacket loadFromStream(byte[] rawData, Key256 connectionKey, IProtocol protocol) throws Exception {
        TCSDataPacket packet = new TCSDataPacket(protocol);

        LittleEndianDataInputStream is = new LittleEndianDataInputStream(new ByteArrayInputStream(rawData));

        // The input must start with the flags word, so the signature and length words must already
        // be removed.
        int flags = is.readInt();

        // Everything after the four flag bytes is the payload, which may be encrypted.
        byte[] finalData = new byte[rawData.length - 4];
        System.arraycopy(rawData, 4, finalData, 0, finalData.length);

        byte[] resultData;

        // Decryption comes before decompression, the reverse of the order in saveToStream.
        if ((flags & DATA_PACKET_ENCRYPT_CBC) != 0) {
            resultData = EncryptionHelper.decryptCBC(connectionKey.key, finalData);
        } else if ((flags & DATA_PACKET_ENCRYPT) != 0){
            resultData = EncryptionHelper.decryptECB(connectionKey.key, finalData);
        } else {
            resultData = finalData;
        }

        if ((flags & DATA_PACKET_COMPRESS) != 0) {
            resultData = PassFile.decompress(resultData);
        }

        is = new LittleEndianDataInputStream(new ByteArrayInputStream(resultData));

        packet.requestType = is.readInt();
        packet.result = is.readInt();
        packet.textSize = is.readInt();
        // A section with size 0 keeps the empty array from the constructor, so its getter returns
        // an empty string rather than null.
        if (packet.textSize > 0) {
            packet.text = new byte[packet.textSize];
            is.read(packet.text);
        }

        packet.dataSize = is.readInt();
        if (packet.dataSize > 0) {
            packet.data = new byte[packet.dataSize];
            is.read(packet.data);
        }
        packet.dataSize2 = is.readInt();
        if (packet.dataSize2 > 0) {
            packet.data2 = new byte[packet.dataSize2];
            is.read(packet.data2);
        }

        return packet;
    }
}
