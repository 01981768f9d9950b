/*
 * Reads text lines and matches option prefixes directly on the segments of a buffer. readUtf8Line
 * consumes one line once the caller has found its newline. selectPrefix walks the buffer's ring of
 * segments in step with the flattened trie held by the options. It returns the index of the
 * longest option the data matches.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package bytes

import okio.Segment as BufferSegment
import okio.Buffer as SegmentBuffer
import okio.Options as SelectOptions

/** Byte mapping from nibble (value between 0 and 15) to its correspondent ASCII byte in HEX */
internal val HEX_DIGIT_BYTES: ByteArray = "0123456789abcdef".toByteArray(Charsets.UTF_8)

/**
 * limit is the index of the newline byte, and a carriage return just before it is dropped as well;
 * for "ab\r\n" with limit 3, byte 2 is \r, so "ab" is read and two bytes are skipped.
 */
internal fun SegmentBuffer.readUtf8Line(limit: Long): String {
    if (limit > 0L && this[limit - 1] == 0x0d.toByte()) {
        return readUtf8(limit - 1).also { skip(2L) }
    }
    return readUtf8(limit).also { skip(1L) }
}

/**
 * Returns the matched option's index, or -1 when nothing matches, or -2 when selectTruncated is
 * set and the data ends before a full option (an empty buffer included).
 */
internal fun SegmentBuffer.selectPrefix(options: SelectOptions, selectTruncated: Boolean): Int {
    val head = this.head ?: return if (selectTruncated) -2 else -1

    val selectChoices = options.trie
    var pos = head.pos
    var limit = head.limit
    var data = head.data

    var segment: BufferSegment? = head
    var triePos = 0

    var prefixIndex = -1

    navigateTrie@ while (true) {
        // Each trie node starts with a count and then the option index already matched at that
        // point, or -1; a negative count means a run of bytes to scan, a positive one a set of
        // bytes to pick from.
        val byteCode = selectChoices[triePos++]
        val nextStep = selectChoices[triePos++]
        if (nextStep != -1) {
            prefixIndex = nextStep
        }

        if (segment == null) {
            break@navigateTrie
        }

        if (byteCode < 0) {
            // Scan through the bytes. On the first mismatch the prefix found so far is the result.
            val scanByteCount = -1 * byteCode
            val trieLimit = triePos + scanByteCount
            var scanOrSelect = false
            while (true) {
                val byte = data[pos++].toInt() and 0xff
                if (byte != selectChoices[triePos++]) return prefixIndex
                scanOrSelect = triePos == trieLimit
                if (pos == limit) {
                    segment = segment!!.next.also {
                        pos = it!!.pos
                        limit = it.limit
                        data = it.data
                    }
                    // Segments form a ring, so coming back to head means the buffer is used up.
                    if (segment === head) {
                        if (!scanOrSelect) {
                            break@navigateTrie // Reached the end of this buffer!
                        }
                        segment = null
                    }
                }
                if (scanOrSelect) {
                    break
                }
            }

            // A non-negative entry is a final option index; a negative one is the negated trie
            // position of the next node.
            if (selectChoices[triePos] >= 0) return selectChoices[triePos]
            triePos = -selectChoices[triePos]
        } else {
            // Try to match a byte from the buffer.
            val byte = data[pos++].toInt() and 0xff

            binarySearch@ for (i in triePos until triePos + byteCode) {
                if (byte == selectChoices[i]) {
                    // The next-node entries follow the byteCode candidate bytes, so the byte at i
                    // pairs with the entry at i + byteCode.
                    val selectedTrieLoc = selectChoices[i + byteCode]

                    if (pos == limit) {
                        segment = segment!!.next.also {
                            pos = it!!.pos
                            limit = it.limit
                            data = it.data
                        }
                        if (segment === head) {
                            segment = null // We were exhausted!
                        }
                    }

                    if (selectedTrieLoc >= 0) return selectedTrieLoc
                    triePos = -selectedTrieLoc
                    continue@navigateTrie
                }
            }
            return prefixIndex
        }
    }

    if (selectTruncated) return -2 // Ran out of data before a full option was matched.
    return prefixIndex
}
