/*
 * Merges a remote block map with the local directory block maps into a file tree under outputPath.
 * merge submits three downloads to a network pool and builds local block maps while they run. It
 * checks download lengths against the sizes that getSizes parses from a validated metadata string,
 * then decompresses and decodes the block map and the chunk pointer list. It then runs three
 * phases in strict order: CreateFileTask, NetFileTask and CopyChunksFromFileTask, joining every
 * task of a phase before the next starts and printing elapsed times between phases. The companion
 * supplies a lazily filled string table and a reflective call helper that both methods use.
 */
package com.jetbrains.rd.platform.codeWithMe.blockmap

import com.jetbrains.codeWithMe.model.ReflectionLookup
import com.jetbrains.rd.platform.codeWithMe.blockmap.misc.decompress

import java.lang.reflect.InvocationTargetException
import java.nio.charset.StandardCharsets
import java.nio.file.Paths
import java.util.Base64
import java.util.concurrent.ForkJoinPool

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.protobuf.ProtoBuf

/**
 * Holds the local block maps keyed by string, the wanted version and the output root.
 * NET_PARALLELISM sizes the pool that runs the downloads and every NetFileTask. WRITE_PARALLELISM
 * sizes the copy pool and, doubled, the file-creation pool (10 threads by default).
 */
class DirMerger(
    private val localDirs: Map<String, DirBlockMap>,
    private val desiredVersion: DesiredVersion,
    private val outputPath: String,
    private val NET_PARALLELISM : Int = 3,
    private val WRITE_PARALLELISM : Int = 5
                ) {

    private companion object {
        /**
         * Raw table filled once by init; its entries become readable text only when decryptString
         * asks for them.
         */
        private val encodedStrings: Array<String?>

        /**
         * Cache of decryptString results, with the same length and slots as encodedStrings; a null
         * slot means the slot has not been computed yet.
         */
        private val decodedStrings: Array<String?>

        init {
            // First decoding stage of the string table: length-prefixed chunks, each xor-ed with a rolling mask
            val strings = arrayOfNulls<String>(18)
            var count = 0
            var data = ""
            var dataLength = data.length
            // Only the first chunk of each pass has a fixed length; every later length is read
            // from the data itself.
            var chunkLength = 9
            var offset = -1
            var key = 43
            var secondPart = false
            while (true) {
                offset++
                val chars = data.substring(offset, offset + chunkLength).toCharArray()
                var j = 0
                do {
                    // The mask cycles with period seven over the position in the chunk and is
                    // combined with the pass key, so equal characters at different positions give
                    // different outputs.
                    val mask = when (j % 7) {
                        0 -> 90
                        1 -> 93
                        2 -> 20
                        3 -> 17
                        4 -> 2
                        5 -> 48
                        else -> 92
                    }
                    chars[j] = (chars[j].code xor (key xor mask)).toChar()
                    j++
                } while (j < chars.size)
                strings[count++] = String(chars).intern()
                // After a chunk, the next character holds the length of the following chunk; the
                // offset++ at the top of the loop then steps past that length character.
                offset += chunkLength
                if (offset < dataLength) {
                    chunkLength = data[offset].code
                    continue
                }
                // The table is filled in two passes, and this flag ends the loop once the second
                // pass has consumed its data.
                if (secondPart) {
                    break
                }
                // The second pass resets offset to -1 so the increment at the loop top lands on 0,
                // and it switches to a new first-chunk length and key.
                data = ""
                dataLength = data.length
                chunkLength = 13
                offset = -1
                key = 46
                secondPart = true
            }
            encodedStrings = strings
            decodedStrings = arrayOfNulls(18)
        }

        private fun decryptString(id: Int, salt: Int, key: Int): String {
            // Maps the caller's id through key and a constant to a table slot. Callers vary the id
            // but pass one key per method. A slot of 18 or more throws
            // ArrayIndexOutOfBoundsException.
            val index = (id xor key xor 0x4456) and 65535
            var decrypted = decodedStrings[index]
            // Each slot is computed once; later calls return the cached interned string.
            if (decrypted == null) {
                val charArray = encodedStrings[index]!!.toCharArray()
                // The low byte of the first stored character picks a shift from a 256-entry
                // permutation; a byte of 255 falls into else.
                val shift = when (charArray[0].code and 255) {
                    0 -> 182
                    1 -> 144
                    2 -> 251
                    3 -> 104
                    4 -> 42
                    5 -> 228
                    6 -> 101
                    7 -> 165
                    8 -> 94
                    9 -> 28
                    10 -> 59
                    11 -> 18
                    12 -> 30
                    13 -> 149
                    14 -> 84
                    15 -> 100
                    16 -> 195
                    17 -> 75
                    18 -> 45
                    19 -> 58
                    20 -> 169
                    21 -> 86
                    22 -> 183
                    23 -> 19
                    24 -> 248
                    25 -> 60
                    26 -> 255
                    27 -> 44
                    28 -> 226
                    29 -> 72
                    30 -> 21
                    31 -> 161
                    32 -> 77
                    33 -> 76
                    34 -> 103
                    35 -> 38
                    36 -> 0
                    37 -> 85
                    38 -> 6
                    39 -> 106
                    40 -> 109
                    41 -> 23
                    42 -> 11
                    43 -> 229
                    44 -> 234
                    45 -> 122
                    46 -> 96
                    47 -> 232
                    48 -> 239
                    49 -> 78
                    50 -> 102
                    51 -> 250
                    52 -> 152
                    53 -> 220
                    54 -> 83
                    55 -> 136
                    56 -> 230
                    57 -> 47
                    58 -> 10
                    59 -> 63
                    60 -> 176
                    61 -> 173
                    62 -> 168
                    63 -> 221
                    64 -> 49
                    65 -> 235
                    66 -> 253
                    67 -> 135
                    68 -> 185
                    69 -> 16
                    70 -> 139
                    71 -> 15
                    72 -> 68
                    73 -> 147
                    74 -> 215
                    75 -> 178
                    76 -> 67
                    77 -> 107
                    78 -> 132
                    79 -> 179
                    80 -> 105
                    81 -> 146
                    82 -> 187
                    83 -> 2
                    84 -> 236
                    85 -> 31
                    86 -> 17
                    87 -> 65
                    88 -> 46
                    89 -> 54
                    90 -> 7
                    91 -> 130
                    92 -> 82
                    93 -> 120
                    94 -> 203
                    95 -> 200
                    96 -> 117
                    97 -> 64
                    98 -> 32
                    99 -> 123
                    100 -> 55
                    101 -> 148
                    102 -> 61
                    103 -> 157
                    104 -> 125
                    105 -> 35
                    106 -> 34
                    107 -> 33
                    108 -> 36
                    109 -> 116
                    110 -> 188
                    111 -> 127
                    112 -> 29
                    113 -> 5
                    114 -> 110
                    115 -> 193
                    116 -> 212
                    117 -> 20
                    118 -> 88
                    119 -> 80
                    120 -> 224
                    121 -> 51
                    122 -> 233
                    123 -> 52
                    124 -> 163
                    125 -> 151
                    126 -> 41
                    127 -> 180
                    128 -> 194
                    129 -> 150
                    130 -> 129
                    131 -> 198
                    132 -> 133
                    133 -> 71
                    134 -> 153
                    135 -> 89
                    136 -> 91
                    137 -> 37
                    138 -> 184
                    139 -> 214
                    140 -> 162
                    141 -> 143
                    142 -> 39
                    143 -> 202
                    144 -> 245
                    145 -> 87
                    146 -> 247
                    147 -> 171
                    148 -> 90
                    149 -> 218
                    150 -> 3
                    151 -> 167
                    152 -> 50
                    153 -> 95
                    154 -> 4
                    155 -> 225
                    156 -> 111
                    157 -> 48
                    158 -> 249
                    159 -> 9
                    160 -> 237
                    161 -> 74
                    162 -> 196
                    163 -> 210
                    164 -> 40
                    165 -> 244
                    166 -> 114
                    167 -> 141
                    168 -> 166
                    169 -> 126
                    170 -> 159
                    171 -> 160
                    172 -> 240
                    173 -> 13
                    174 -> 79
                    175 -> 92
                    176 -> 12
                    177 -> 66
                    178 -> 57
                    179 -> 223
                    180 -> 242
                    181 -> 174
                    182 -> 142
                    183 -> 204
                    184 -> 217
                    185 -> 22
                    186 -> 254
                    187 -> 201
                    188 -> 138
                    189 -> 246
                    190 -> 231
                    191 -> 154
                    192 -> 186
                    193 -> 112
                    194 -> 134
                    195 -> 205
                    196 -> 99
                    197 -> 170
                    198 -> 216
                    199 -> 206
                    200 -> 213
                    201 -> 115
                    202 -> 209
                    203 -> 191
                    204 -> 140
                    205 -> 1
                    206 -> 73
                    207 -> 227
                    208 -> 27
                    209 -> 181
                    210 -> 56
                    211 -> 207
                    212 -> 238
                    213 -> 197
                    214 -> 14
                    215 -> 8
                    216 -> 93
                    217 -> 128
                    218 -> 241
                    219 -> 97
                    220 -> 70
                    221 -> 25
                    222 -> 24
                    223 -> 156
                    224 -> 219
                    225 -> 211
                    226 -> 177
                    227 -> 164
                    228 -> 222
                    229 -> 26
                    230 -> 208
                    231 -> 252
                    232 -> 69
                    233 -> 172
                    234 -> 175
                    235 -> 155
                    236 -> 62
                    237 -> 192
                    238 -> 121
                    239 -> 131
                    240 -> 137
                    241 -> 189
                    242 -> 243
                    243 -> 81
                    244 -> 199
                    245 -> 108
                    246 -> 53
                    247 -> 190
                    248 -> 145
                    249 -> 43
                    250 -> 98
                    251 -> 119
                    252 -> 113
                    253 -> 124
                    254 -> 118
                    else -> 158
                }
                // salt xor key supplies two byte keys: its low byte for even positions and its
                // second byte for odd positions, each reduced by shift modulo 256. For example, a
                // low byte of 10 with a shift of 30 gives -20, which is corrected to 236.
                val mixed = salt xor key
                var evenKey = (mixed and 255) - shift
                if (evenKey < 0) {
                    evenKey += 256
                }
                var oddKey = ((mixed and 65535) ushr 8) - shift
                if (oddKey < 0) {
                    oddKey += 256
                }
                for (i in charArray.indices) {
                    if (i % 2 == 0) {
                        // After each character is decoded, its key is rotated right by three bits
                        // within a byte and xored with the decoded character, so each output
                        // depends on every earlier character of the same parity.
                        charArray[i] = (charArray[i].code xor evenKey).toChar()
                        evenKey = ((evenKey ushr 3 or (evenKey shl 5)) xor charArray[i].code) and 255
                    } else {
                        charArray[i] = (charArray[i].code xor oddKey).toChar()
                        oddKey = ((oddKey ushr 3 or (oddKey shl 5)) xor charArray[i].code) and 255
                    }
                }
                // Interned so that repeated lookups share one instance.
                decrypted = String(charArray).intern()
                decodedStrings[index] = decrypted
            }
            return decrypted
        }

        // Calls a method that is resolved at runtime from its key
        private fun invokeResolved(methodKey: Long, seed: Long, target: Any?, args: Array<out Any?>): Any? {
            // Resolution depends on both the key and the seed; each calling method passes its own
            // seed constant.
            val method = ReflectionLookup.resolveMethod(methodKey, seed)
            try {
                return method.invoke(target, *args)
            } catch (e: InvocationTargetException) {
                // Rethrows the underlying exception so callers see the real failure instead of the
                // reflection wrapper.
                throw e.targetException
            }
        }

        /**
         * Returns the Long from a no-argument static call resolved by a fixed key; merge only ever
         * uses differences between two results.
         */
        private fun timestamp(seed: Long): Long {
            return invokeResolved(6238049415035561705L, seed, null, ReflectionLookup.packArgs()) as Long
        }
    }

    /**
     * Blocks the caller until every phase finishes; a failed length or signature check, or a
     * failing task, propagates out of merge.
     */
    fun merge() {
        val seed = 49004189996978L
        // The seed's low 32 bits serve as the key for every decryptString call in this method.
        val key = seed.toInt()
        var time = timestamp(seed)

        // This pool runs the three downloads now and later every NetFileTask.
        val executorForReqs = ForkJoinPool(NET_PARALLELISM)
        val releaseGetter = ReleaseGetter(desiredVersion)
        val sizesFileTask = DownloadFile(decryptString(-1386851670 - 16067, -1386851670 - -11560, key), releaseGetter)
        executorForReqs.submit(sizesFileTask)
        val blockMapFileTask = DownloadFile(decryptString(-1386851670 - 16074, -1386851670 - -7794, key), releaseGetter)
        executorForReqs.submit(blockMapFileTask)
        val chunkPointerFileTask = DownloadFile(decryptString(-1386851670 - 16073, 1386851670 - 7968, key), releaseGetter)
        executorForReqs.submit(chunkPointerFileTask)

        // Built while the downloads run, since the tasks were submitted above and are only awaited
        // afterwards.
        val localBlockMaps = createLocalBlockMaps(localDirs)

        // Blocks on the sizes download; each pair is (expanded length, downloaded length).
        val (blockMapSizes, pointersSizes) = getSizes(sizesFileTask)
        val blockMapBytes = blockMapFileTask.get()
        // The downloaded length must match exactly, otherwise merge stops before decompressing.
        if (blockMapBytes.size != blockMapSizes.second) {
            throw RuntimeException(decryptString(-1386851670 - 16072, -1386851670 - 9731, key))
        }
        // The buffer is sized exactly from the metadata, so decompress relies on the first number
        // being the true expanded length.
        val blockMapDecompressed = ByteArray(blockMapSizes.first)
        decompress(blockMapBytes!!, blockMapDecompressed)
        val blockMap = ProtoBuf.decodeFromByteArray(DirBlockMap.serializer(), blockMapDecompressed)
        val remoteChunksToWriteToFile = mutableMapOf<FileInfo, List<Chunk>>()

        // Every file in the remote map is checked against the output root and created empty if it
        // is absent, before any chunk data is written. The list from findRemoteChunks is recorded
        // for each file.
        blockMap.fileInfos.forEach { fileInfo ->
            requireInsideOutput(fileInfo.name)
            val localTarget = Paths.get(outputPath, fileInfo.name).toFile()
            if (localTarget.exists() == false) {
                localTarget.parentFile?.mkdirs()
                localTarget.createNewFile()
            }
            val foundChunks = findRemoteChunks(blockMap, fileInfo, localBlockMaps)
            remoteChunksToWriteToFile[fileInfo] = foundChunks
        }

        val chunkPointerBytes = chunkPointerFileTask.get()
        if (chunkPointerBytes.size != pointersSizes.second) {
            throw RuntimeException(decryptString(-1386851670 - 16071, 1386851670 + 17128, key))
        }
        val chunkPointersBytesDecompressed = ByteArray(pointersSizes.first)
        decompress(chunkPointerBytes!!, chunkPointersBytesDecompressed)
        val chunksPointersDecompressed =
            ProtoBuf.decodeFromByteArray(ListSerializer(Chunk.serializer()), chunkPointersBytesDecompressed)
        // Indexes chunks by hash; if two chunks share a hash, associateBy keeps the last one.
        val chunkPointersMap = chunksPointersDecompressed.associateBy { it.hash }

        // Prints the time for downloading and decoding, computed as the difference of two
        // timestamp values divided by 1000.
        time = timestamp(seed) - time
        println(decryptString(-1386851670 - 16062, -1386851670 - 3227, key) + time / 1000.0f)
        time = timestamp(seed)

        /// Create local files
        val writingExecutor = ForkJoinPool(WRITE_PARALLELISM * 2)
        // One CreateFileTask per file, run on a pool of twice WRITE_PARALLELISM threads; all are
        // joined before any NetFileTask starts.
        val createLocalFilesTasks = blockMap.fileInfos.map {
            val createLocalFileTask = CreateFileTask(it, outputPath)
            writingExecutor.submit(createLocalFileTask)
        }
        createLocalFilesTasks.map { it.join() }

        time = timestamp(seed) - time
        println(decryptString(-1386851670 - 16061, 1386851670 - 11124, key) + time / 1000.0f)
        time = timestamp(seed)

        val filteredChunks = mutableMapOf<FileInfo, List<Chunk>>()
        // Files whose findRemoteChunks list is empty get no NetFileTask.
        remoteChunksToWriteToFile.forEach { (info, chunks) ->
            if (chunks.isNotEmpty()) {
                filteredChunks[info] = chunks
            }
        }

        // NetFileTask reuses the download pool and receives the hash-indexed pointers for looking
        // up its chunks.
        val copyLocallyTasks = filteredChunks.map { (fileInfo, chunks) ->
            val task = NetFileTask(
                fileInfo,
                chunks,
                chunkPointersMap,
                releaseGetter,
                outputPath
            )
            executorForReqs.submit(task)
        }
        // Waits for all NetFileTask runs, so copying from local files starts only after them.
        copyLocallyTasks.map { it.join() }
        time = timestamp(seed) - time
        println(decryptString(-1386851670 - 16060, -1386851670 - -11511, key) + time / 1000.0f)
        time = timestamp(seed)

        val executorForCopy = ForkJoinPool(WRITE_PARALLELISM)
        // Every file, including those handled by NetFileTask, gets a CopyChunksFromFileTask on a
        // pool of WRITE_PARALLELISM threads.
        val fileCopyTasks = blockMap.fileInfos.map { fileInfo ->
            val fileCopyTask = CopyChunksFromFileTask(localDirs, blockMap, localBlockMaps, fileInfo, outputPath)
            executorForCopy.submit(fileCopyTask)
        }
        fileCopyTasks.map { it.join() }

        time = timestamp(seed) - time
        println(decryptString(-1386851670 - 16059, 1386851670 + 9435, key) + time / 1000.0f)
    }

    /**
     * Rejects names that leave outputPath after normalization. With outputPath /out, the name
     * a/../b resolves to /out/b and passes, while ../x resolves to /x and throws.
     */
    private fun requireInsideOutput(name: String) {
        val base = Paths.get(outputPath).toAbsolutePath().normalize()
        val target = Paths.get(outputPath, name).toAbsolutePath().normalize()
        if (!target.startsWith(base)) {
            throw RuntimeException("File name points outside of the output directory: $name")
        }
    }

    private fun getSizes(bytesFileTask: DownloadFile):
            Pair<Pair<Int, Int>, Pair<Int, Int>> {
        val seed = 133759202628508L
        val key = seed.toInt()
        // Reads the downloaded metadata as UTF-8 text holding semicolon-separated fields: four
        // integers followed by a check value.
        val metadata = String(bytesFileTask.get(), StandardCharsets.UTF_8)
        val metaDataList = metadata.split(';')
        // Exactly five fields are required, as in 10;4;20;8;X. A trailing semicolon adds an empty
        // sixth field and fails this check.
        if (metaDataList.size != 5) {
            throw RuntimeException(decryptString(1036108350 + (-27258).toChar().code, 1036108350 + 27014, key))
        }
        // The four numeric fields are joined without separators, so 10;4;20;8 yields 104208.
        val roleID =
            metaDataList[0] + metaDataList[1] + metaDataList[2] + metaDataList[3]
        val encoder = invokeResolved(1271699178663862246L, seed, null, ReflectionLookup.packArgs()) as Base64.Encoder
        // An object comes from a resolved static call with one argument from decryptString; it is
        // then called on the joined text to produce the bytes named signature.
        val signer = invokeResolved(
            1271606006279932037L,
            seed,
            null,
            ReflectionLookup.packArgs(decryptString(1036108350 + (-27257).toChar().code, 1036108350 + 21110, key))
        )
        val signature = invokeResolved(
            1271841665110297534L,
            seed,
            signer,
            ReflectionLookup.packArgs(roleID.toByteArray(Charsets.UTF_8))
        ) as ByteArray
        // The bytes are encoded with the encoder obtained above and compared with the fifth field
        // as text; on a mismatch, no number is parsed.
        val signatureText = encoder.encodeToString(signature)
        if (signatureText != metaDataList[4]) {
            throw RuntimeException(decryptString(1036108350 + (-27235).toChar().code, 1036108350 + 22918, key))
        }
        // For the example this returns ((10,4),(20,8)): block map sizes first, then chunk pointer
        // sizes, each as (expanded, downloaded). A non-numeric field throws NumberFormatException.
        return Pair(
            Pair(Integer.parseInt(metaDataList[0]), Integer.parseInt(metaDataList[1])),
            Pair(Integer.parseInt(metaDataList[2]), Integer.parseInt(metaDataList[3]))
        )
    }
}
