package com.evvitec.hsmportal.comm.attributes;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;

/**
 * Contains methods for serializing and deserializing various types of data.
 */
class SerializationHelper {

    /**
     * Used for strings in both directions, so text read back matches the text written.
     */
    private static final Charset charset = Charset.forName("UTF-8");

    /**
     * Caps both the read buffer and the initial output capacity, so a large declared length does
     * not allocate that much memory before the data arrives.
     */
    private static final int READ_BUFFER_SIZE = 8192;

    private SerializationHelper() {
        // Nothing to do
    }

    /**
     * Writes the {@code tag} to the {@code stream}.
     *
     * @param tag
     *            The tag to be serialized.
     *
     * @param stream
     *            The stream in which the tag should be serialized.
     *
     * @throws IOException
     *             If an I/O error occurs.
     */
    public static void serializeTag(final AttributeTag tag, final DataOutputStream stream) throws IOException {
        // Tag ids are written as a bare 4-byte big-endian int, with no length field.
        stream.writeInt(tag.getIdentifier());
    }

    /**
     * Reads an attribute tag from the {@code stream}.
     *
     * @param stream
     *            The stream containing the tag.
     *
     * @return The tag.
     *
     * @throws IOException
     *             If an I/O error occurs.
     * @throws IllegalStateException
     *             If the deserialized attribute tag is unexpected.
     */
    public static AttributeTag deserializeTag(final DataInputStream stream) throws IOException {
        final int tagId = stream.readInt();
        final AttributeTag tag = AttributeTag.fromIdentifier(tagId);
        if (null == tag) {
            throw new IllegalStateException("Unexpected attribute tag: " + tagId);
        }
        return tag;
    }

    /**
     * Writes the {@code value} to the {@code stream} using the UTF-8 character set.
     *
     * @param value
     *            The string object to be serialized.
     *
     * @param stream
     *            The stream in which the string should be serialized.
     *
     * @throws IOException
     *             If an I/O error occurs.
     */
    public static void serializeString(final String value, final DataOutputStream stream) throws IOException {
        // The length written is the UTF-8 byte count, not the character count. For example, "ab"
        // becomes 00 00 00 02 61 62.
        final byte[] bytes = value.getBytes(charset.name());
        serializeByteArray(bytes, stream);
    }

    /**
     * Reads the string object from the {@code stream}, assuming that it was serialized using the UTF-8 character set.
     *
     * @param stream
     *            The stream containing the string object.
     *
     * @return The string object.
     *
     * @throws IOException
     *             If an I/O error occurs.
     */
    public static String deserializeString(final DataInputStream stream) throws IOException {
        final byte[] bytes = deserializeByteArray(stream);
        return new String(bytes, charset.name());
    }

    /**
     * Writes the {@code value} to the {@code stream}.
     *
     * @param value
     *            The integer value to be serialized.
     *
     * @param stream
     *            The stream in which the value should be serialized.
     *
     * @throws NullPointerException
     *             If the {@code stream} is {@code null}.
     * @throws IOException
     *             If an I/O error occurs.
     */
    public static void serializeInteger(final int value, final DataOutputStream stream) throws IOException {
        // Writes a length field of 4 before the value, so every integer takes 8 bytes. For
        // example, 7 becomes 00 00 00 04 00 00 00 07, and deserializeInteger expects this layout.
        stream.writeInt(4);
        stream.writeInt(value);
    }

    /**
     * Reads the integer value from the {@code stream}.
     *
     * @param stream
     *            The stream containing the integer value.
     *
     * @return The integer value.
     *
     * @throws NullPointerException
     *             If the {@code stream} is {@code null}.
     * @throws IOException
     *             If an I/O error occurs.
     */
    public static int deserializeInteger(final DataInputStream stream) throws IOException {
        // The length field is skipped, not checked against 4.
        stream.skip(4);
        return stream.readInt();
    }

    /**
     * Writes the {@code value} to the {@code stream}.
     *
     * @param value
     *            The long integer value to be serialized.
     *
     * @param stream
     *            The stream in which the value should be serialized.
     *
     * @throws NullPointerException
     *             If the {@code stream} is {@code null}.
     * @throws IOException
     *             If an I/O error occurs.
     */
    public static void serializeLong(final long value, final DataOutputStream stream) throws IOException {
        // Uses the same layout as integers but with a length field of 8, so each long takes 12
        // bytes.
        stream.writeInt(8);
        stream.writeLong(value);
    }

    /**
     * Reads the long integer value from the {@code stream}.
     *
     * @param stream The stream containing the long integer value.
     *
     * @return The long integer value.
     *
     * @throws NullPointerException If the {@code stream} is {@code null}.
     * @throws IOException          If an I/O error occurs.
     */
    public static long deserializeLong(final DataInputStream stream) throws IOException {
        stream.skip(4);
        return stream.readLong();
    }

    /**
     * Writes the contents of the byte array {@code bytes} to the stream, together with the length of the array.
     *
     * @param bytes
     *            The byte array to be serialized.
     *
     * @param stream
     *            The stream in which the byte array should be serialized.
     *
     * @throws IOException
     *             If an I/O error occurs.
     */
    public static void serializeByteArray(final byte[] bytes, final DataOutputStream stream) throws IOException {
        // Writes a big-endian 4-byte length, then the raw bytes. A null array throws
        // NullPointerException.
        stream.writeInt(bytes.length);
        stream.write(bytes, 0, bytes.length);
    }

    /**
     * Reads a byte array from the stream, assuming that it was serialized as returned by
     * {@link #serializeByteArray(byte[], java.io.DataOutputStream)}.
     *
     * @param stream
     *            The stream containing the byte array.
     *
     * @return The byte array.
     *
     * @throws IOException
     *             If an I/O error occurs.
     */
    public static byte[] deserializeByteArray(final DataInputStream stream) throws IOException {
        final int length = stream.readInt();
        // A negative length is treated as malformed input. Zero is valid: it skips the loop and
        // returns an empty array.
        if (length < 0) {
            throw new IOException("Invalid byte array length: " + length);
        }

        final int bufferSize = Math.min(length, READ_BUFFER_SIZE);
        final ByteArrayOutputStream out = new ByteArrayOutputStream(bufferSize);
        final byte[] buffer = new byte[bufferSize];

        // Reads in chunks of at most 8192 bytes until length bytes have arrived, because read may
        // return fewer bytes than asked. For example, 20000 bytes arrive as 8192, 8192 and 3616,
        // or in smaller pieces.
        for (int remaining = length; remaining > 0; ) {
            final int read = stream.read(buffer, 0, Math.min(remaining, buffer.length));
            // A stream that ends early throws EOFException rather than returning a short array.
            if (read < 0) {
                throw new EOFException("Unexpected end of stream.");
            }
            out.write(buffer, 0, read);
            remaining -= read;
        }

        return out.toByteArray();
    }

}
