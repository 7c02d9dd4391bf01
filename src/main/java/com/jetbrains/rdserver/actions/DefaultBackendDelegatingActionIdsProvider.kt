/*
 * Decides, per client session, which IDE actions the backend delegates, which are blocked, how
 * each is called and what access each needs, all from tables held in the companion object.
 * getActionIds joins the plain id table, the debugger table when the session check passes, and
 * every id whose explicit strategy is a backend kind. getAccessRequirements and getCallStrategy
 * look ids up in those same tables in a fixed order. Id blacklisting follows either the id and
 * substring lists alone (registry flag on) or the id list plus the action's declared remote
 * behavior, and with trace logging on it records mismatches into shared maps. Log texts and the
 * registry key come from decodeString, so the Statics arrays must be assigned before any call that
 * reaches it.
 */
package com.jetbrains.rdserver.actions

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.actions.AccessRequirements
import com.jetbrains.rd.ide.model.ActionCallStrategyKind
import com.jetbrains.rd.ide.model.AddToGroupRuleModel
import com.jetbrains.rdserver.debugger.BackendDebuggerHost
import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.remoting.ActionRemoteBehavior
import com.intellij.openapi.actionSystem.remoting.ActionRemoteBehaviorSpecification
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.util.registry.Registry
import com.intellij.ide.plugins.PluginManagerCore
import com.intellij.openapi.actionSystem.Shortcut
import com.jetbrains.rd.actions.isSingleFirstLetter
import com.jetbrains.rd.actions.isUpperLetter

/**
 * Holds no per-instance state; every table and statistics map lives in the companion, so all
 * instances share them.
 */
class DefaultBackendDelegatingActionIdsProvider: BackendDelegatingActionIdsProvider {
    // Debugger actions are only delegated when the session uses the Lux debugger
    private fun getConditionallyWhiteListedIds(session: ClientAppSession): Map<String, AccessRequirements> {
        if (BackendDebuggerHost.useLuxDebugger(session)) {
            return DEBUGGER_WHITE_LISTED_IDS
        }
        return emptyMap()
    }

    /**
     * Returns the same shared hint table for every session; the session argument is not read.
     */
    override fun getHintParentGroupIds(session: ClientAppSession): Map<String, Collection<AddToGroupRuleModel>> {
        return PARENT_GROUP_HINTS
    }

    override fun getActionIds(session: ClientAppSession): Set<String> {
        // An id whose explicit strategy is Backend or BackendWhenAvailableByHint is delegated even
        // when it is absent from ACTION_IDS; ids with any other strategy kind are not added by
        // this filter.
        val backendForcedActionIds = ACTION_TO_STRATEGY.filterValues { v ->
            v == ActionCallStrategyKind.Backend || v == ActionCallStrategyKind.BackendWhenAvailableByHint
        }.keys
        // Set union drops duplicates, so an id listed in several tables appears once; editor ids
        // are not part of this set.
        return ACTION_IDS.keys + getConditionallyWhiteListedIds(session).keys + backendForcedActionIds
    }

    override fun getAccessRequirements(actionId: String, session: ClientAppSession): AccessRequirements? {
        // Lookup order settles conflicts: ACTION_IDS wins over the debugger table, which wins over
        // the editor table, and null means the id is in none of them. For example, an id in both
        // ACTION_IDS and EDITOR_ACTION_WITH_IMMEDIATE_RESULT_IDS gets its ACTION_IDS requirement.
        return ACTION_IDS[actionId] ?: getConditionallyWhiteListedIds(session)[actionId] ?: EDITOR_ACTION_WITH_IMMEDIATE_RESULT_IDS[actionId]
    }

    override fun getCallStrategy(actionId: String, session: ClientAppSession): ActionCallStrategyKind? {
        // An explicit strategy takes precedence over the editor actions with immediate result
        return ACTION_TO_STRATEGY[actionId] ?: if (EDITOR_ACTION_WITH_IMMEDIATE_RESULT_IDS.containsKey(actionId)) {
            ActionCallStrategyKind.FrontendFirst
        }
        else {
            null
        }
    }

  /**
   * True means the action is not delegated. The substring test matches anywhere in the id,
   * case-sensitively, and keeps the first match in set iteration order for logging.
   */
  override fun isBlackListed(actionId: String, session: ClientAppSession): Boolean {
    val blackListedById = actionId in BLACK_LISTED_ACTION_IDS
    val blackListedSubstring = BLACK_LISTED_SUBSTRINGS.firstOrNull { actionId.contains(it) }
    val blackListedBySubstring = blackListedSubstring != null

    // With the registry flag set, only the id and substring lists decide
    if (Registry.`is`(decodeString(-48961403, 48972341, 48955494))) {
      val result = blackListedById || blackListedBySubstring
      if (result) {
        if (logger.isTraceEnabled) {
          logger.trace(decodeString(-48961404, -48973357, 48955494) + actionId +
                       decodeString(-48961401, -48981244, 48955494) + blackListedById +
                       decodeString(-48961402, 48965887, 48955494) + blackListedBySubstring)
        }
        if (ActionManager.getInstance().getAction(actionId) is ActionGroup) {
          logger.warn(actionId + decodeString(-48961399, 48964757, 48955494))
        }
      }
      return result
    }

    // Unregistered ids return false on this path, even when they appear in
    // BLACK_LISTED_ACTION_IDS.
    val action = ActionManager.getInstance().getAction(actionId) ?: return false
    // Disabled counts the same as FrontendOnly; an action without a remote behavior specification
    // is never frontend-only.
    val frontendOnly = action is ActionRemoteBehaviorSpecification &&
                       (action.behavior == ActionRemoteBehavior.FrontendOnly ||
                        action.behavior == ActionRemoteBehavior.Disabled)
    // Substring matches do not change the result on this path; they only feed the trace statistics
    // below.
    val result = blackListedById || frontendOnly

    // Without trace logging the statistics maps are left untouched.
    if (!logger.isTraceEnabled) {
      return result
    }

    // Collect statistics on how the substring lists and the declared behavior differ
    if (blackListedBySubstring && !frontendOnly) {
      // A substring matched in this branch, so the stored value is that substring.
      actionChangedFrontendToBackend[actionId] = blackListedSubstring
    }
    if (!blackListedBySubstring && frontendOnly) {
      // No substring matched in this branch, so the stored value is always null.
      actionChangedBackendToFrontend[actionId] = blackListedSubstring
    }
    val backendOnly = action is ActionRemoteBehaviorSpecification &&
                      action.behavior == ActionRemoteBehavior.BackendOnly
    if (frontendOnly) {
      blackListByInterface[actionId] = blackListedSubstring
    }
    if (backendOnly) {
      whiteListByInterface[actionId] = blackListedSubstring
    }
    // An id is recorded as blocked only by words when a substring matched, the declared behavior
    // is neither frontend-only nor backend-only, and no exception list, case-insensitive prefix on
    // the id or on the action's class name, or delegation table covers it.
    if (blackListedBySubstring &&
        !frontendOnly &&
        !backendOnly &&
        actionId !in WERE_BLACK_LISTED_BY_WORD_BUT_NOT_TO_BE &&
        actionId !in WERE_BLACK_LISTED_BY_WORD_SHOULD_BE &&
        !WERE_BLACK_LISTED_BY_WORD_BUT_NOT_TO_BE_PREFIXES.any { actionId.startsWith(it, ignoreCase = true) } &&
        !WERE_BLACK_LISTED_BY_WORD_BUT_NOT_TO_BE_BY_PACKAGE_PREFIXES.any { action.javaClass.name.startsWith(it, ignoreCase = true) } &&
        !DEBUGGER_WHITE_LISTED_IDS.containsKey(actionId) &&
        !ACTION_IDS.containsKey(actionId) &&
        !EDITOR_ACTION_WITH_IMMEDIATE_RESULT_IDS.containsKey(actionId)) {
      blackListByWords[actionId] = blackListedSubstring
    }

    // Each trace line carries the id, both flags and the matched substring.
    if (result) {
      if (logger.isTraceEnabled) {
        logger.trace(decodeString(-48961397, -48958047, 48955494) + actionId +
                     decodeString(-48961398, 48977858, 48955494) + blackListedById +
                     decodeString(-48961395, 48979921, 48955494) + blackListedBySubstring +
                     decodeString(-48961396, 48976341, 48955494) + blackListedSubstring)
      }
      // Unlike the registry path, a group here produces only a trace line, not a warning.
      if (ActionManager.getInstance().isGroup(actionId)) {
        if (logger.isTraceEnabled) {
          logger.trace(decodeString(-48961397, -48958047, 48955494) + actionId +
                       decodeString(-48961393, 48955505, 48955494))
        }
      }
    }
    return result
  }

  companion object {
    /**
     * The getters return the live maps themselves, so later isBlackListed calls keep changing what
     * a caller holds.
     */
    fun getBlackListByWords(): Map<String, String?> = blackListByWords
    fun getBlackListByInterface(): Map<String, String?> = blackListByInterface
    fun getWhiteListByInterface(): Map<String, String?> = whiteListByInterface
    fun getActionChangedFrontendToBackend(): Map<String, String?> = actionChangedFrontendToBackend
    fun getActionChangedBackendToFrontend(): Map<String, String?> = actionChangedBackendToFrontend

    private val logger = Logger.getInstance(DefaultBackendDelegatingActionIdsProvider::class.java)

    /**
     * Each statistics map is keyed by action id, with the matched substring or null as the value;
     * a repeated id overwrites its entry.
     */
    private val blackListByWords = mutableMapOf<String, String?>()
    private val blackListByInterface = mutableMapOf<String, String?>()
    private val whiteListByInterface = mutableMapOf<String, String?>()
    private val actionChangedFrontendToBackend = mutableMapOf<String, String?>()
    private val actionChangedBackendToFrontend = mutableMapOf<String, String?>()

    /**
     * Editor ids get access requirements, a FrontendFirst default strategy and whitelisting when a
     * timestamp key is current, yet getActionIds does not return them.
     */
    private val EDITOR_ACTION_WITH_IMMEDIATE_RESULT_IDS: MutableMap<String, AccessRequirements.Listed> = HashMap()

    private val ACTION_IDS: MutableMap<String, AccessRequirements> = HashMap()

    /**
     * Besides choosing the call strategy, the backend kinds in this map add their ids to
     * getActionIds.
     */
    private val ACTION_TO_STRATEGY: Map<String, ActionCallStrategyKind> = HashMap()

    private val PARENT_GROUP_HINTS: Map<String, Collection<AddToGroupRuleModel>> = HashMap()

    private val BLACK_LISTED_ACTION_IDS: Set<String> = setOf()

    private val BLACK_LISTED_SUBSTRINGS: Set<String> = setOf()

    /**
     * Consulted only through getConditionallyWhiteListedIds, apart from the exclusion check in the
     * words statistics.
     */
    private val DEBUGGER_WHITE_LISTED_IDS: MutableMap<String, AccessRequirements.Listed> = HashMap()

    /**
     * These four exception sets are read only when deciding whether to record an id in
     * blackListByWords.
     */
    private val WERE_BLACK_LISTED_BY_WORD_SHOULD_BE = setOf<String>()
    private val WERE_BLACK_LISTED_BY_WORD_BUT_NOT_TO_BE = setOf<String>()
    private val WERE_BLACK_LISTED_BY_WORD_BUT_NOT_TO_BE_PREFIXES = setOf<String>()
    private val WERE_BLACK_LISTED_BY_WORD_BUT_NOT_TO_BE_BY_PACKAGE_PREFIXES = setOf<String>()
  }

  /**
   * Every field is lateinit. Reading any of them before it is assigned throws
   * UninitializedPropertyAccessException.
   */
  private object Statics {
    /**
     * Maps a shortcut to the one action id that may still use it.
     */
    lateinit var BLACK_LISTED_SHORTCUTS: Map<Shortcut, String>
    lateinit var encodedStrings: Array<String>
    lateinit var decodedStrings: Array<String?>
  }

  /**
   * With a current key, an upper-letter or single-first-letter shortcut is always blocked, and a
   * shortcut in BLACK_LISTED_SHORTCUTS is blocked for every action except its mapped id. If
   * shortcut S maps to id A, a call with A returns false and a call with B returns true.
   */
  override fun isBlackListed(actionId: String, shortcut: Shortcut, session: ClientAppSession): Boolean {
    val key = ActionTimestampKey.currentKey()
    val upperLetter = shortcut.isUpperLetter()
    // without a key only the upper-letter check applies
    if (key == null) {
      return upperLetter
    }
    if (upperLetter || shortcut.isSingleFirstLetter()) {
      return true
    }
    // Shortcuts not in the map are allowed; reading the map throws if Statics has not been
    // assigned.
    val blackListedActionId = Statics.BLACK_LISTED_SHORTCUTS.get(shortcut) ?: return false
    return actionId != blackListedActionId
  }

  /**
   * The inherited whitelist always counts; with a current timestamp key, editor ids with immediate
   * result are whitelisted too.
   */
  override fun isWhiteListed(actionId: String, session: ClientAppSession): Boolean {
    val key = ActionTimestampKey.currentKey()
    val belongsToWhiteList = super.isWhiteListed(actionId, session)
    if (key == null) {
      return belongsToWhiteList
    }
    if (belongsToWhiteList) {
      return true
    }
    return EDITOR_ACTION_WITH_IMMEDIATE_RESULT_IDS.containsKey(actionId)
  }

  override fun getDuplicatedActionIds(session: ClientAppSession): Collection<String> {
    // Only when running from sources does this report a single duplicated id, whose text comes
    // from decodeString; otherwise the list is empty.
    return if (PluginManagerCore.isRunningFromSources()) {
      listOf(decodeString(-1073594370 - 20545, -1073594370 - 23720, 92364345313098L.toInt()))
    } else {
      emptyList()
    }
  }

  private fun rethrow(e: RuntimeException): RuntimeException {
    return e
  }

  /**
   * Decodes string number i3 once, caches it in Statics.decodedStrings and returns the cached copy
   * afterwards. Both arrays must be assigned, and decodedStrings must be at least as long as the
   * largest index used.
   */
  private fun decodeString(i: Int, i1: Int, i2: Int): String {
    // The index is the first and third arguments XORed with a constant and masked to 16 bits, so
    // it falls in 0..65535.
    val i3 = (i xor i2 xor 0xffffe8e7.toInt()) and 0xffff
    if (Statics.decodedStrings[i3] == null) {
      // Each encoded string must be non-empty, since its first character selects the base key.
      val cs = Statics.encodedStrings[i3].toCharArray()
      val originalLength = cs.size
      val i4: Int
      // Only the low byte of the first character selects the base key from this fixed table; the
      // value 255 falls to the else branch.
      when (cs[0].code and 255) {
        0 -> i4 = 190
        1 -> i4 = 132
        2 -> i4 = 213
        3 -> i4 = 37
        4 -> i4 = 13
        5 -> i4 = 116
        6 -> i4 = 228
        7 -> i4 = 72
        8 -> i4 = 240
        9 -> i4 = 118
        10 -> i4 = 7
        11 -> i4 = 208
        12 -> i4 = 112
        13 -> i4 = 246
        14 -> i4 = 189
        15 -> i4 = 98
        16 -> i4 = 185
        17 -> i4 = 102
        18 -> i4 = 170
        19 -> i4 = 32
        20 -> i4 = 113
        21 -> i4 = 232
        22 -> i4 = 177
        23 -> i4 = 87
        24 -> i4 = 131
        25 -> i4 = 203
        26 -> i4 = 101
        27 -> i4 = 133
        28 -> i4 = 65
        29 -> i4 = 38
        30 -> i4 = 129
        31 -> i4 = 156
        32 -> i4 = 49
        33 -> i4 = 121
        34 -> i4 = 222
        35 -> i4 = 252
        36 -> i4 = 239
        37 -> i4 = 14
        38 -> i4 = 157
        39 -> i4 = 23
        40 -> i4 = 159
        41 -> i4 = 79
        42 -> i4 = 224
        43 -> i4 = 181
        44 -> i4 = 178
        45 -> i4 = 135
        46 -> i4 = 165
        47 -> i4 = 198
        48 -> i4 = 184
        49 -> i4 = 205
        50 -> i4 = 100
        51 -> i4 = 5
        52 -> i4 = 122
        53 -> i4 = 35
        54 -> i4 = 196
        55 -> i4 = 237
        56 -> i4 = 172
        57 -> i4 = 27
        58 -> i4 = 89
        59 -> i4 = 76
        60 -> i4 = 84
        61 -> i4 = 99
        62 -> i4 = 95
        63 -> i4 = 197
        64 -> i4 = 207
        65 -> i4 = 187
        66 -> i4 = 245
        67 -> i4 = 138
        68 -> i4 = 41
        69 -> i4 = 19
        70 -> i4 = 176
        71 -> i4 = 17
        72 -> i4 = 83
        73 -> i4 = 44
        74 -> i4 = 91
        75 -> i4 = 201
        76 -> i4 = 219
        77 -> i4 = 85
        78 -> i4 = 71
        79 -> i4 = 220
        80 -> i4 = 66
        81 -> i4 = 217
        82 -> i4 = 151
        83 -> i4 = 50
        84 -> i4 = 175
        85 -> i4 = 166
        86 -> i4 = 106
        87 -> i4 = 24
        88 -> i4 = 254
        89 -> i4 = 158
        90 -> i4 = 154
        91 -> i4 = 9
        92 -> i4 = 25
        93 -> i4 = 124
        94 -> i4 = 6
        95 -> i4 = 229
        96 -> i4 = 193
        97 -> i4 = 152
        98 -> i4 = 147
        99 -> i4 = 188
        100 -> i4 = 31
        101 -> i4 = 60
        102 -> i4 = 139
        103 -> i4 = 143
        104 -> i4 = 10
        105 -> i4 = 206
        106 -> i4 = 20
        107 -> i4 = 214
        108 -> i4 = 212
        109 -> i4 = 88
        110 -> i4 = 164
        111 -> i4 = 52
        112 -> i4 = 22
        113 -> i4 = 125
        114 -> i4 = 218
        115 -> i4 = 195
        116 -> i4 = 179
        117 -> i4 = 115
        118 -> i4 = 137
        119 -> i4 = 162
        120 -> i4 = 61
        121 -> i4 = 110
        122 -> i4 = 33
        123 -> i4 = 92
        124 -> i4 = 251
        125 -> i4 = 43
        126 -> i4 = 242
        127 -> i4 = 200
        128 -> i4 = 192
        129 -> i4 = 183
        130 -> i4 = 81
        131 -> i4 = 169
        132 -> i4 = 103
        133 -> i4 = 148
        134 -> i4 = 145
        135 -> i4 = 64
        136 -> i4 = 40
        137 -> i4 = 46
        138 -> i4 = 235
        139 -> i4 = 58
        140 -> i4 = 146
        141 -> i4 = 120
        142 -> i4 = 182
        143 -> i4 = 134
        144 -> i4 = 233
        145 -> i4 = 80
        146 -> i4 = 202
        147 -> i4 = 47
        148 -> i4 = 173
        149 -> i4 = 11
        150 -> i4 = 90
        151 -> i4 = 51
        152 -> i4 = 111
        153 -> i4 = 136
        154 -> i4 = 236
        155 -> i4 = 168
        156 -> i4 = 16
        157 -> i4 = 78
        158 -> i4 = 126
        159 -> i4 = 216
        160 -> i4 = 105
        161 -> i4 = 210
        162 -> i4 = 2
        163 -> i4 = 30
        164 -> i4 = 247
        165 -> i4 = 57
        166 -> i4 = 119
        167 -> i4 = 141
        168 -> i4 = 248
        169 -> i4 = 29
        170 -> i4 = 96
        171 -> i4 = 73
        172 -> i4 = 114
        173 -> i4 = 21
        174 -> i4 = 34
        175 -> i4 = 48
        176 -> i4 = 42
        177 -> i4 = 1
        178 -> i4 = 150
        179 -> i4 = 230
        180 -> i4 = 75
        181 -> i4 = 130
        182 -> i4 = 167
        183 -> i4 = 55
        184 -> i4 = 3
        185 -> i4 = 28
        186 -> i4 = 127
        187 -> i4 = 225
        188 -> i4 = 0
        189 -> i4 = 107
        190 -> i4 = 142
        191 -> i4 = 94
        192 -> i4 = 244
        193 -> i4 = 12
        194 -> i4 = 128
        195 -> i4 = 199
        196 -> i4 = 117
        197 -> i4 = 149
        198 -> i4 = 153
        199 -> i4 = 59
        200 -> i4 = 171
        201 -> i4 = 86
        202 -> i4 = 45
        203 -> i4 = 18
        204 -> i4 = 108
        205 -> i4 = 226
        206 -> i4 = 255
        207 -> i4 = 231
        208 -> i4 = 180
        209 -> i4 = 221
        210 -> i4 = 4
        211 -> i4 = 155
        212 -> i4 = 77
        213 -> i4 = 97
        214 -> i4 = 74
        215 -> i4 = 211
        216 -> i4 = 215
        217 -> i4 = 204
        218 -> i4 = 56
        219 -> i4 = 241
        220 -> i4 = 163
        221 -> i4 = 109
        222 -> i4 = 93
        223 -> i4 = 140
        224 -> i4 = 36
        225 -> i4 = 234
        226 -> i4 = 253
        227 -> i4 = 123
        228 -> i4 = 186
        229 -> i4 = 243
        230 -> i4 = 223
        231 -> i4 = 250
        232 -> i4 = 82
        233 -> i4 = 63
        234 -> i4 = 69
        235 -> i4 = 62
        236 -> i4 = 191
        237 -> i4 = 227
        238 -> i4 = 39
        239 -> i4 = 238
        240 -> i4 = 209
        241 -> i4 = 194
        242 -> i4 = 53
        243 -> i4 = 68
        244 -> i4 = 174
        245 -> i4 = 160
        246 -> i4 = 104
        247 -> i4 = 26
        248 -> i4 = 161
        249 -> i4 = 54
        250 -> i4 = 15
        251 -> i4 = 144
        252 -> i4 = 8
        253 -> i4 = 249
        254 -> i4 = 67
        else -> i4 = 70
      }

      val i5 = i4
      // The low and high bytes of the second argument XORed with the third, each minus the base
      // key and wrapped into 0..255, seed the keys for even and odd positions.
      val i6 = i1 xor i2
      var i7 = (i6 and 0xff) - i5
      if (i7 < 0) {
        i7 += 256
      }
      var i8 = ((i6 and 0xffff) ushr 8) - i5
      if (i8 < 0) {
        i8 += 256
      }
      // even and odd positions each use their own rolling key
      for (i9 in 0 until originalLength) {
        if (i9 % 2 == 0) {
          cs[i9] = (cs[i9].code xor i7).toChar()
          // Each key is rotated right by 3 within 8 bits and mixed with the character just
          // decoded, so every output character depends on all earlier characters at the same
          // parity.
          i7 = (((i7 ushr 3) or (i7 shl 5)) xor cs[i9].code) and 0xff
        } else {
          cs[i9] = (cs[i9].code xor i8).toChar()
          i8 = (((i8 ushr 3) or (i8 shl 5)) xor cs[i9].code) and 0xff
        }
      }

      // Interning lets equal decoded texts share one instance; the cache stores it under the same
      // index used for the lookup.
      Statics.decodedStrings[i3] = String(cs).intern()
    }

    // The entry is non-null here because the branch above fills it whenever it was missing.
    return Statics.decodedStrings[i3]!!
  }
}
