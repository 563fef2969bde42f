package qrcode

/**
 * Encodes text as a QR code (ISO/IEC 18004, model 2): the text's UTF-8 bytes in byte mode, at the
 * smallest version (1 to 40) that holds them with the error correction [Level], under the mask
 * with the lowest penalty. No QR library is on the class path, so the symbol is built here.
 */
object QrEncoder {

    /** Error correction: the share of the code that may be lost and still read (7, 15, 25, 30 %). */
    enum class Level(val formatBits: Int) { L(1), M(0), Q(3), H(2) }

    /** A QR symbol: [size] x [size] modules, dark where [isDark]. */
    class QrMatrix internal constructor(val size: Int, private val modules: Array<BooleanArray>) {
        fun isDark(x: Int, y: Int): Boolean = modules[y][x]
    }

    // Error correction codewords per block and number of blocks, by level (L, M, Q, H) and version.
    private val ECC_PER_BLOCK = arrayOf(
        intArrayOf(-1, 7, 10, 15, 20, 26, 18, 20, 24, 30, 18, 20, 24, 26, 30, 22, 24, 28, 30, 28, 28, 28, 28, 30, 30, 26, 28, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30),
        intArrayOf(-1, 10, 16, 26, 18, 24, 16, 18, 22, 22, 26, 30, 22, 22, 24, 24, 28, 28, 26, 26, 26, 26, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28),
        intArrayOf(-1, 13, 22, 18, 26, 18, 24, 18, 22, 20, 24, 28, 26, 24, 20, 30, 24, 28, 28, 26, 30, 28, 30, 30, 30, 30, 28, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30),
        intArrayOf(-1, 17, 28, 22, 16, 22, 28, 26, 26, 24, 28, 24, 28, 22, 24, 24, 30, 28, 28, 26, 28, 30, 24, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30)
    )
    private val NUM_BLOCKS = arrayOf(
        intArrayOf(-1, 1, 1, 1, 1, 1, 2, 2, 2, 2, 4, 4, 4, 4, 4, 6, 6, 6, 6, 7, 8, 8, 9, 9, 10, 12, 12, 12, 13, 14, 15, 16, 17, 18, 19, 19, 20, 21, 22, 24, 25),
        intArrayOf(-1, 1, 1, 1, 2, 2, 4, 4, 4, 5, 5, 5, 8, 9, 9, 10, 10, 11, 13, 14, 16, 17, 17, 18, 20, 21, 23, 25, 26, 28, 29, 31, 33, 35, 37, 38, 40, 43, 45, 47, 49),
        intArrayOf(-1, 1, 1, 2, 2, 4, 4, 6, 6, 8, 8, 8, 10, 12, 16, 12, 17, 16, 18, 21, 20, 23, 23, 25, 27, 29, 34, 34, 35, 38, 40, 43, 45, 48, 51, 53, 56, 59, 62, 65, 68),
        intArrayOf(-1, 1, 1, 2, 4, 4, 4, 5, 6, 8, 8, 11, 11, 16, 16, 18, 16, 19, 21, 25, 25, 25, 34, 30, 32, 35, 37, 40, 42, 45, 48, 51, 54, 57, 60, 63, 66, 70, 74, 77, 81)
    )

    /** Encodes [text]; throws IllegalArgumentException when it is too long for version 40. */
    @JvmStatic
    @JvmOverloads
    fun encode(text: String, level: Level = Level.M): QrMatrix {
        val data = text.toByteArray(Charsets.UTF_8)
        var version = 1
        while (true) {
            val countBits = if (version <= 9) 8 else 16
            val needed = 4 + countBits + data.size * 8
            if (data.size < (1 shl countBits) && needed <= dataCodewords(version, level) * 8) break
            version++
            require(version <= 40) { "Text too long for a QR code: ${data.size} bytes" }
        }
        val codewords = addErrorCorrection(dataBits(data, version, level), version, level)
        return Symbol(version).build(codewords, level)
    }

    /** Mode, count, the bytes, terminator and padding, filling the data codewords of [version]. */
    private fun dataBits(data: ByteArray, version: Int, level: Level): ByteArray {
        val capacity = dataCodewords(version, level) * 8
        val bits = BitBuffer()
        bits.append(0x4, 4)
        bits.append(data.size, if (version <= 9) 8 else 16)
        data.forEach { bits.append(it.toInt() and 0xff, 8) }
        bits.append(0, minOf(4, capacity - bits.size))
        bits.append(0, (8 - bits.size % 8) % 8)
        var pad = 0xEC
        while (bits.size < capacity) {
            bits.append(pad, 8)
            pad = pad xor (0xEC xor 0x11)
        }
        return bits.toBytes()
    }

    /** Splits [data] into the blocks of [version], adds each block's Reed-Solomon codewords, interleaves. */
    private fun addErrorCorrection(data: ByteArray, version: Int, level: Level): ByteArray {
        val numBlocks = NUM_BLOCKS[level.ordinal][version]
        val eccLen = ECC_PER_BLOCK[level.ordinal][version]
        val raw = rawDataModules(version) / 8
        val numShort = numBlocks - raw % numBlocks
        val shortLen = raw / numBlocks
        val divisor = generator(eccLen)
        val blocks = ArrayList<ByteArray>()
        var k = 0
        for (i in 0 until numBlocks) {
            val dataLen = shortLen - eccLen + if (i < numShort) 0 else 1
            val block = data.copyOfRange(k, k + dataLen)
            k += dataLen
            val ecc = remainder(block, divisor)
            // Short blocks get a gap so that all blocks line up for interleaving.
            val padded = ByteArray(shortLen + 1)
            block.copyInto(padded, 0)
            ecc.copyInto(padded, shortLen + 1 - eccLen)
            blocks.add(padded)
        }
        val out = ByteArray(raw)
        var n = 0
        for (i in 0..shortLen) {
            for (j in blocks.indices) {
                if (i != shortLen - eccLen || j >= numShort) out[n++] = blocks[j][i]
            }
        }
        return out
    }

    private fun dataCodewords(version: Int, level: Level): Int =
        rawDataModules(version) / 8 - ECC_PER_BLOCK[level.ordinal][version] * NUM_BLOCKS[level.ordinal][version]

    /** The modules of [version] left for data and error correction once the patterns are placed. */
    private fun rawDataModules(version: Int): Int {
        var result = (16 * version + 128) * version + 64
        if (version >= 2) {
            val numAlign = version / 7 + 2
            result -= (25 * numAlign - 10) * numAlign - 55
            if (version >= 7) result -= 36
        }
        return result
    }

    // ---------------------------------------------------------------- Reed-Solomon over GF(256)

    private fun multiply(x: Int, y: Int): Int {
        var z = 0
        for (i in 7 downTo 0) {
            z = (z shl 1) xor ((z ushr 7) * 0x11D)
            z = z xor (((y ushr i) and 1) * x)
        }
        return z
    }

    /** The generator polynomial of [degree] (roots 2^0 ... 2^(degree-1)), leading term left out. */
    private fun generator(degree: Int): IntArray {
        val result = IntArray(degree)
        result[degree - 1] = 1
        var root = 1
        for (i in 0 until degree) {
            for (j in result.indices) {
                result[j] = multiply(result[j], root)
                if (j + 1 < result.size) result[j] = result[j] xor result[j + 1]
            }
            root = multiply(root, 0x02)
        }
        return result
    }

    private fun remainder(data: ByteArray, divisor: IntArray): ByteArray {
        val result = IntArray(divisor.size)
        for (b in data) {
            val factor = (b.toInt() and 0xff) xor result[0]
            System.arraycopy(result, 1, result, 0, result.size - 1)
            result[result.size - 1] = 0
            for (i in result.indices) result[i] = result[i] xor multiply(divisor[i], factor)
        }
        return ByteArray(result.size) { result[it].toByte() }
    }

    private class BitBuffer {
        private val bits = ArrayList<Boolean>()
        val size: Int get() = bits.size

        fun append(value: Int, length: Int) {
            for (i in length - 1 downTo 0) bits.add((value ushr i) and 1 != 0)
        }

        fun toBytes(): ByteArray {
            val out = ByteArray(bits.size / 8)
            bits.forEachIndexed { i, bit -> if (bit) out[i ushr 3] = (out[i ushr 3].toInt() or (0x80 ushr (i and 7))).toByte() }
            return out
        }
    }

    // ---------------------------------------------------------------- the symbol

    private class Symbol(private val version: Int) {
        val size = version * 4 + 17
        private val modules = Array(size) { BooleanArray(size) }
        private val isFunction = Array(size) { BooleanArray(size) }

        fun build(codewords: ByteArray, level: Level): QrMatrix {
            drawFunctionPatterns()
            drawCodewords(codewords)
            var best = 0
            var bestPenalty = Int.MAX_VALUE
            for (mask in 0 until 8) {
                applyMask(mask)
                drawFormatBits(level, mask)
                val penalty = penalty()
                if (penalty < bestPenalty) {
                    best = mask
                    bestPenalty = penalty
                }
                applyMask(mask)
            }
            applyMask(best)
            drawFormatBits(level, best)
            return QrMatrix(size, modules)
        }

        private fun set(x: Int, y: Int, dark: Boolean) {
            modules[y][x] = dark
            isFunction[y][x] = true
        }

        private fun drawFunctionPatterns() {
            for (i in 0 until size) {
                set(6, i, i % 2 == 0)
                set(i, 6, i % 2 == 0)
            }
            drawFinder(3, 3)
            drawFinder(size - 4, 3)
            drawFinder(3, size - 4)
            val positions = alignmentPositions()
            val n = positions.size
            for (i in 0 until n) {
                for (j in 0 until n) {
                    // Not over the three finder patterns.
                    if (i == 0 && j == 0 || i == 0 && j == n - 1 || i == n - 1 && j == 0) continue
                    drawAlignment(positions[i], positions[j])
                }
            }
            drawFormatBits(Level.L, 0)
            drawVersion()
        }

        private fun drawFinder(x: Int, y: Int) {
            for (dy in -4..4) {
                for (dx in -4..4) {
                    val xx = x + dx
                    val yy = y + dy
                    if (xx in 0 until size && yy in 0 until size) {
                        val dist = maxOf(Math.abs(dx), Math.abs(dy))
                        set(xx, yy, dist != 2 && dist != 4)
                    }
                }
            }
        }

        private fun drawAlignment(x: Int, y: Int) {
            for (dy in -2..2) for (dx in -2..2) set(x + dx, y + dy, maxOf(Math.abs(dx), Math.abs(dy)) != 1)
        }

        private fun alignmentPositions(): IntArray {
            if (version == 1) return IntArray(0)
            val numAlign = version / 7 + 2
            val step = if (version == 32) 26 else (version * 4 + numAlign * 2 + 1) / (numAlign * 2 - 2) * 2
            val result = IntArray(numAlign)
            result[0] = 6
            var pos = size - 7
            for (i in numAlign - 1 downTo 1) {
                result[i] = pos
                pos -= step
            }
            return result
        }

        /** The level and mask, with their BCH code, beside the finders; and the dark module. */
        fun drawFormatBits(level: Level, mask: Int) {
            val data = level.formatBits shl 3 or mask
            var rem = data
            for (i in 0 until 10) rem = (rem shl 1) xor ((rem ushr 9) * 0x537)
            val bits = (data shl 10 or rem) xor 0x5412
            for (i in 0..5) set(8, i, bit(bits, i))
            set(8, 7, bit(bits, 6))
            set(8, 8, bit(bits, 7))
            set(7, 8, bit(bits, 8))
            for (i in 9 until 15) set(14 - i, 8, bit(bits, i))
            for (i in 0 until 8) set(size - 1 - i, 8, bit(bits, i))
            for (i in 8 until 15) set(8, size - 15 + i, bit(bits, i))
            set(8, size - 8, true)
        }

        /** The version and its BCH code, in the two 6x3 areas, from version 7 on. */
        private fun drawVersion() {
            if (version < 7) return
            var rem = version
            for (i in 0 until 12) rem = (rem shl 1) xor ((rem ushr 11) * 0x1F25)
            val bits = version shl 12 or rem
            for (i in 0 until 18) {
                val dark = bit(bits, i)
                val a = size - 11 + i % 3
                val b = i / 3
                set(a, b, dark)
                set(b, a, dark)
            }
        }

        /** The codewords' bits, in the zigzag of two-module columns from the bottom right. */
        private fun drawCodewords(data: ByteArray) {
            var i = 0
            var right = size - 1
            while (right >= 1) {
                if (right == 6) right = 5
                for (vert in 0 until size) {
                    for (j in 0..1) {
                        val x = right - j
                        val upward = (right + 1) and 2 == 0
                        val y = if (upward) size - 1 - vert else vert
                        if (!isFunction[y][x] && i < data.size * 8) {
                            modules[y][x] = bit(data[i ushr 3].toInt(), 7 - (i and 7))
                            i++
                        }
                    }
                }
                right -= 2
            }
        }

        /** XORs the data modules with [mask]; applying it twice undoes it. */
        private fun applyMask(mask: Int) {
            for (y in 0 until size) {
                for (x in 0 until size) {
                    val invert = when (mask) {
                        0 -> (x + y) % 2 == 0
                        1 -> y % 2 == 0
                        2 -> x % 3 == 0
                        3 -> (x + y) % 3 == 0
                        4 -> (x / 3 + y / 2) % 2 == 0
                        5 -> x * y % 2 + x * y % 3 == 0
                        6 -> (x * y % 2 + x * y % 3) % 2 == 0
                        else -> ((x + y) % 2 + x * y % 3) % 2 == 0
                    }
                    if (invert && !isFunction[y][x]) modules[y][x] = !modules[y][x]
                }
            }
        }

        /** The four penalty rules: runs, 2x2 blocks, finder-like patterns, dark/light balance. */
        private fun penalty(): Int {
            var result = 0
            for (line in 0 until 2) {
                for (a in 0 until size) {
                    var runColor = false
                    var run = 0
                    for (b in 0 until size) {
                        val dark = if (line == 0) modules[a][b] else modules[b][a]
                        if (b == 0 || dark != runColor) {
                            if (run >= 5) result += run - 2
                            runColor = dark
                            run = 1
                        } else run++
                    }
                    if (run >= 5) result += run - 2
                    for (b in 0..size - 11) {
                        var pattern = 0
                        for (k in 0 until 11) {
                            val dark = if (line == 0) modules[a][b + k] else modules[b + k][a]
                            pattern = pattern shl 1 or if (dark) 1 else 0
                        }
                        if (pattern == 0x5D0 || pattern == 0x05D) result += 40
                    }
                }
            }
            for (y in 0 until size - 1) {
                for (x in 0 until size - 1) {
                    val c = modules[y][x]
                    if (c == modules[y][x + 1] && c == modules[y + 1][x] && c == modules[y + 1][x + 1]) result += 3
                }
            }
            var dark = 0
            for (row in modules) for (m in row) if (m) dark++
            val total = size * size
            val k = (Math.abs(dark * 20 - total * 10) + total - 1) / total - 1
            result += k * 10
            return result
        }

        private fun bit(value: Int, i: Int): Boolean = (value ushr i) and 1 != 0
    }
}
