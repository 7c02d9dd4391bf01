/*
 * Turns the rows of a Swing JTable or JList into BeTreeGridLine models whose cells are BeControl
 * trees converted from the Swing cell components. Table rows use the cell editor's component for
 * editable cells and the renderer's component otherwise, with an optional caller-supplied
 * converter tried first. List rows unwrap an expanded-item renderer wrapper, attach the row value
 * as an extension, and mirror the Swing selection into the line's isSelected property. Both paths
 * finish in subscribeRow, and every subscription lasts only as long as the Lifetime passed in.
 * Some literal strings are read from a table that the object initializer fills and decryptString
 * resolves lazily.
 */
package com.jetbrains.rdserver.ui.converters.utils

import com.intellij.codeWithMe.ClientId
import com.intellij.codeWithMe.currentClientIdString
import com.intellij.ui.ExpandedItemListCellRendererWrapper
import com.intellij.util.ui.UIUtil
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeTreeGridLine
import com.jetbrains.ide.model.uiautomation.BeTreeSelection
import com.jetbrains.rd.framework.base.RdBindableBase
import com.jetbrains.rd.ui.bedsl.dsl.withColor
import com.jetbrains.rd.ui.bedsl.extensions.UpdateFlag
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.whenTrue
import com.jetbrains.rdserver.ui.converters.BeConversionContext
import com.jetbrains.rdserver.ui.converters.TrackOptions
import com.jetbrains.rdserver.ui.converters.toBeModel
import java.awt.Component
import javax.swing.JComponent
import javax.swing.JList
import javax.swing.JTable
import javax.swing.ListCellRenderer
import javax.swing.ListSelectionModel

/**
 * A singleton whose only state is the two string arrays; the row-loading functions keep nothing
 * between calls.
 */
@Suppress("SSBasedInspection", "DEPRECATION_ERROR")
object TreeGridConverterUtil {
    /**
     * Holds 19 slots, filled in order by the initializer through its running count, and indexed
     * the same way as decryptedStrings.
     */
    private val encryptedStrings = arrayOfNulls<String>(19)
    /**
     * Lazily filled cache; a slot stays null until decryptString first asks for that index.
     */
    private val decryptedStrings = arrayOfNulls<String>(19)

    // Unpacks the encrypted string table from two length-prefixed chunks
    init {
        // count is the next free slot; position starts at -1 because it is incremented before each
        // read, which also steps over the one-char length prefix of every entry after the first.
        var count = 0
        var data = ""
        var dataLength = data.length
        // The first entry of each chunk has no prefix, so its length comes from here: 9 for the
        // first chunk and 6 for the second.
        var chunkLength = 9
        var position = -1
        var key = 24
        var isSecondChunk = false
        while (true) {
            position++
            val chars = data.substring(position, position + chunkLength).toCharArray()
            var index = 0
            do {
                // The mask cycles with period 7 over character positions; for example index 8
                // gives 8 % 7 = 1, mask 120, so with key 24 the char is xored with 24 xor 120 =
                // 96.
                val mask = when (index % 7) {
                    0 -> 101
                    1 -> 120
                    2 -> 35
                    3 -> 20
                    4 -> 23
                    5 -> 75
                    else -> 2
                }
                chars[index] = (chars[index].code xor (key xor mask)).toChar()
                index++
            } while (index < chars.size)
            // Interning makes equal table strings share one instance.
            encryptedStrings[count++] = String(chars).intern()
            position += chunkLength
            // If data remains, the char at position holds the length of the next entry, and the
            // loop's increment then steps past it.
            if (position < dataLength) {
                chunkLength = data[position].code
                continue
            }
            // After the second chunk is consumed the loop ends; otherwise it restarts on the
            // second chunk with its own key and first length.
            if (isSecondChunk) break
            data = ""
            dataLength = data.length
            chunkLength = 6
            position = -1
            key = 22
            isSecondChunk = true
        }
    }

    /**
     * Only SINGLE_SELECTION maps to Single; both SINGLE_INTERVAL_SELECTION and
     * MULTIPLE_INTERVAL_SELECTION become Multi.
     */
    fun ListSelectionModel.toBeSelectionModel(): BeTreeSelection {
        return if (selectionMode == ListSelectionModel.SINGLE_SELECTION) BeTreeSelection.Single
        else BeTreeSelection.Multi
    }

    /**
     * Builds one cell per table column, then hands the list to getBeTreeGridLine, which wires
     * selection and signal handling for the row.
     */
    internal fun loadRow(
        row: Int,
        component: JTable,
        root: BeTreeGridLine,
        lifetime: Lifetime,
        treeGridTrackOptions: TrackOptions,
        customConvert: ((Component, cellValue: Any, Int) -> BeControl?)? = null,
    ): BeTreeGridLine {
        val cells = List(component.columnCount) { column ->
            val cellValue = component.model.getValueAt(row, column)
            // Editable cells are converted from the editor component, requested with isSelected
            // false, and carry mouse-operation and click closures bound to this row and column.
            val model = if (component.model.isCellEditable(row, column)) {
                val cellComponent = component
                    .getCellEditor(row, column)
                    .getTableCellEditorComponent(component, cellValue, false, row, column)
                if (cellComponent == null) {
                    null
                } else {
                    cellComponent.toBeModel(
                        TrackOptions(
                            treeGridTrackOptions.session,
                            forceSkipBackground = true,
                            customMouseOperation = TreeGridConverterUtilLoadRowControlsComponentTrackOptionsClosure1x1(
                                component.model, row, column, component
                            ),
                            customMouseClickAction = TreeGridConverterUtilLoadRowControlsComponentTrackOptionsClosure1x2(
                                component, row, column
                            )
                        ), lifetime
                    )
                }
            } else null
            // A null model, from a non-editable cell or a null editor component, falls back to the
            // renderer component, requested with isSelected false and hasFocus true.
            model
                ?: run {
                    val cellComponent = component
                        .getCellRenderer(row, column)
                        .getTableCellRendererComponent(component, cellValue, false, true, row, column)
                    // customConvert wins when it returns a control; a null result, or no
                    // converter, goes to convertCellComponent.
                    customConvert?.invoke(cellComponent!!, cellValue!!, column)
                        ?: convertCellComponent(
                            cellComponent!!,
                            treeGridTrackOptions,
                            lifetime,
                            component
                        )
                }
        }

        return getBeTreeGridLine(cells, lifetime, root, component, row)
    }

    private fun getBeTreeGridLine(
        cells: List<BeControl?>,
        lifetime: Lifetime,
        root: BeTreeGridLine,
        component: JTable,
        row: Int
    ): BeTreeGridLine {
        // Any null cells are dropped, so the line holds only converted controls.
        val lineModel = BeTreeGridLine(cells.filterNotNull())
        // The closure runs each time the line's isSelected turns true, for as long as lifetime
        // lasts.
        lineModel.isSelected.whenTrue(lifetime, TreeGridConverterUtilGetBeTreeGridLineClosure(lineModel, root, component))
        subscribeRow(lineModel, lifetime, component, component.selectionModel, row)
        return lineModel
    }

    private fun convertCellComponent(
        cellComponent: Component, treeGridTrackOptions: TrackOptions, lifetime: Lifetime, component: JComponent
    ): BeControl {
        // Only the conversion flag and component id are reused from the settings; the first
        // component is ignored.
        val (_, conversionFlag, componentId) = treeGridTrackOptions.conversionSettings
        val cellModel = cellComponent.toBeModel(
            TrackOptions(
                treeGridTrackOptions.session,
                false,
                forceSkipBackground = false,
                context = BeConversionContext.TREE_GRID,
                conversionFlag = conversionFlag,
                componentId = componentId
            ), lifetime
        )
        // A color is added only when the cell's background is explicitly set, differs from the
        // host component's, and is not the focused list-selection color, so cells painted with the
        // host's own background or the selection highlight carry no color of their own.
        return if (cellComponent.background != component.background && cellComponent.isBackgroundSet && cellComponent.background != UIUtil.getListSelectionBackground(
                true
            )
        ) {
            cellModel.withColor(cellComponent.background)
        } else cellModel
    }

    private fun subscribeRow(
        rowModel: BeTreeGridLine,
        lifetime: Lifetime,
        component: JComponent,
        selectionModel: ListSelectionModel,
        row: Int
    ) {
        // The handler is bound to this row index and selection model; it is dropped when lifetime
        // ends.
        rowModel.signal.advise(lifetime, TreeGridConverterUtilSubscribeRowClosure(selectionModel, row, rowModel, component))
    }

    /**
     * Resolved while the object is initialized; it works only because the init block appears
     * earlier in the object and fills the table first, so moving this property above it would read
     * an empty slot.
     */
    @JvmField
    val LIST_ROW_DATA: String = decryptString(-1620011055, -1620014932, 108771666776982L.toInt())

    /**
     * Converts one list row, running the conversion under the session's client id when the
     * ClientId service is available.
     */
    internal fun loadRow(
        row: Int, component: JList<Any>, selectionUpdate: UpdateFlag, treeGridTrackOptions: TrackOptions, lifetime: Lifetime
    ): BeTreeGridLine {
        val clientId = treeGridTrackOptions.session.clientId
        // Without a cached service the row is built with no change to the current client id.
        val manager = ClientId.cachedService ?: return buildListRowLine(
            row, component, selectionUpdate, treeGridTrackOptions, lifetime
        )
        // An id counts as invalid only when it is non-null and the service rejects it; a null id
        // is never logged.
        val isInvalidId = clientId != null && !manager.isValid(clientId)
        if (isInvalidId) {
            val clientIdLogger = ClientId.clientIdLogger
            // Checking isTraceEnabled first avoids building the message and capturing a stack
            // trace when tracing is off.
            if (clientIdLogger.isTraceEnabled) {
                clientIdLogger.trace(
                    decryptString(1094239614, 1094242743, 90506751574310L.toInt()) + clientId +
                        decryptString(1094239613, -1094244403, 90506751574310L.toInt()) +
                        Throwable().fillInStackTrace()
                )
            }
        }

        // Invalid ids and null give null; a fake local id is replaced by the local id's value; any
        // other id uses its own value.
        val idStr = when {
            isInvalidId -> null
            clientId != null && ClientId.isFakeLocalId(clientId) -> ClientId.localId.value
            clientId != null -> clientId.value
            else -> null
        }

        // The previous id is restored in finally, so an exception during conversion still leaves
        // the caller's client id in place.
        val oldValue = currentClientIdString
        try {
            currentClientIdString = idStr
            return buildListRowLine(
                row, component, selectionUpdate, treeGridTrackOptions, lifetime
            )
        } finally {
            currentClientIdString = oldValue
        }
    }

    private fun buildListRowLine(
        row: Int, component: JList<Any>, selectionUpdate: UpdateFlag, treeGridTrackOptions: TrackOptions, lifetime: Lifetime
    ): BeTreeGridLine {
        val cellValue = component.model.getElementAt(row)
        // An ExpandedItemListCellRendererWrapper is unwrapped to its wrappee; any other renderer
        // is used as is.
        val renderer = component.cellRenderer
        @Suppress("UNCHECKED_CAST")
        val rendererUnWrapped =
            ((renderer as? ExpandedItemListCellRendererWrapper<*>)?.wrappee ?: component.cellRenderer) as ListCellRenderer<Any>
        // Rendered with isSelected false and hasFocus true, so the produced component does not
        // show selection colors.
        val cellComponent = rendererUnWrapped.getListCellRendererComponent(component, cellValue, row, false, true)
        val cellModel = convertCellComponent(
            cellComponent!!, treeGridTrackOptions, lifetime, component
        )
        val lineModel = BeTreeGridLine(listOf(cellModel))
        // The row value is attached as an extension only when it is non-null; its key joins two
        // table strings.
        if (cellValue != null) {
            val extensionName = decryptString(1094239612, -1094240925, 90506751574310L.toInt())
            (lineModel as RdBindableBase).getOrCreateExtension(
                decryptString(1094239587, -1094234980, 90506751574310L.toInt()) + extensionName,
                Any::class,
                TreeGridConverterUtilLoadRowLambdaInlinedExtendClosure1x1(cellValue))
        }
        // Selection is found by equality against selectedValuesList, so equal values in several
        // rows all start selected, and each call scans the selected list.
        val selected = component.selectedValuesList.contains(cellValue)
        // The initial state is set before advising, so the line starts out matching the Swing
        // selection.
        lineModel.isSelected.set(selected)
        lineModel.isSelected.advise(lifetime, TreeGridConverterUtilLoadRowClosure1x1(selectionUpdate, component, cellValue))
        subscribeRow(
            lineModel, lifetime, component, component.selectionModel, row
        )
        return lineModel
    }

    // Decrypts an entry of the string table once and caches the result
    private fun decryptString(id: Int, key: Int, seed: Int): String {
        // The slot index is the low 16 bits of id xor seed xor a fixed constant, so different id
        // and seed pairs can name the same entry.
        val index = (id xor seed xor 0xffffc455.toInt()) and 0xffff
        if (decryptedStrings[index] == null) {
            val chars = encryptedStrings[index]!!.toCharArray()
            // A 256-entry lookup keyed by the low byte of the stored string's first char picks the
            // offset subtracted from both keys.
            val offset = when (chars[0].code and 0xff) {
                0 -> 19; 1 -> 252; 2 -> 104; 3 -> 29; 4 -> 34; 5 -> 238; 6 -> 200; 7 -> 130
                8 -> 232; 9 -> 152; 10 -> 226; 11 -> 11; 12 -> 64; 13 -> 192; 14 -> 85; 15 -> 126
                16 -> 212; 17 -> 111; 18 -> 251; 19 -> 231; 20 -> 107; 21 -> 254; 22 -> 156; 23 -> 146
                24 -> 60; 25 -> 123; 26 -> 223; 27 -> 196; 28 -> 187; 29 -> 234; 30 -> 171; 31 -> 4
                32 -> 53; 33 -> 100; 34 -> 253; 35 -> 124; 36 -> 46; 37 -> 89; 38 -> 150; 39 -> 170
                40 -> 109; 41 -> 183; 42 -> 151; 43 -> 237; 44 -> 147; 45 -> 67; 46 -> 82; 47 -> 135
                48 -> 154; 49 -> 45; 50 -> 142; 51 -> 70; 52 -> 110; 53 -> 133; 54 -> 2; 55 -> 35
                56 -> 215; 57 -> 219; 58 -> 230; 59 -> 220; 60 -> 159; 61 -> 49; 62 -> 206; 63 -> 214
                64 -> 65; 65 -> 180; 66 -> 137; 67 -> 121; 68 -> 51; 69 -> 93; 70 -> 139; 71 -> 178
                72 -> 44; 73 -> 255; 74 -> 229; 75 -> 164; 76 -> 127; 77 -> 153; 78 -> 54; 79 -> 242
                80 -> 39; 81 -> 1; 82 -> 175; 83 -> 181; 84 -> 161; 85 -> 97; 86 -> 6; 87 -> 157
                88 -> 172; 89 -> 8; 90 -> 24; 91 -> 112; 92 -> 163; 93 -> 227; 94 -> 62; 95 -> 48
                96 -> 239; 97 -> 138; 98 -> 169; 99 -> 117; 100 -> 91; 101 -> 59; 102 -> 69; 103 -> 211
                104 -> 162; 105 -> 9; 106 -> 75; 107 -> 31; 108 -> 218; 109 -> 40; 110 -> 87; 111 -> 77
                112 -> 88; 113 -> 68; 114 -> 18; 115 -> 129; 116 -> 12; 117 -> 52; 118 -> 246; 119 -> 73
                120 -> 191; 121 -> 122; 122 -> 176; 123 -> 235; 124 -> 197; 125 -> 221; 126 -> 118; 127 -> 22
                128 -> 202; 129 -> 47; 130 -> 134; 131 -> 158; 132 -> 43; 133 -> 190; 134 -> 168; 135 -> 125
                136 -> 92; 137 -> 195; 138 -> 249; 139 -> 3; 140 -> 115; 141 -> 86; 142 -> 16; 143 -> 71
                144 -> 57; 145 -> 102; 146 -> 160; 147 -> 20; 148 -> 209; 149 -> 25; 150 -> 0; 151 -> 193
                152 -> 101; 153 -> 27; 154 -> 132; 155 -> 136; 156 -> 247; 157 -> 56; 158 -> 167; 159 -> 177
                160 -> 90; 161 -> 81; 162 -> 216; 163 -> 80; 164 -> 94; 165 -> 224; 166 -> 194; 167 -> 245
                168 -> 50; 169 -> 145; 170 -> 236; 171 -> 84; 172 -> 113; 173 -> 210; 174 -> 76; 175 -> 10
                176 -> 7; 177 -> 244; 178 -> 222; 179 -> 55; 180 -> 248; 181 -> 96; 182 -> 141; 183 -> 79
                184 -> 17; 185 -> 243; 186 -> 14; 187 -> 201; 188 -> 207; 189 -> 128; 190 -> 74; 191 -> 155
                192 -> 166; 193 -> 114; 194 -> 58; 195 -> 103; 196 -> 143; 197 -> 240; 198 -> 217; 199 -> 66
                200 -> 116; 201 -> 99; 202 -> 144; 203 -> 36; 204 -> 185; 205 -> 98; 206 -> 182; 207 -> 241
                208 -> 250; 209 -> 140; 210 -> 108; 211 -> 13; 212 -> 37; 213 -> 120; 214 -> 199; 215 -> 189
                216 -> 213; 217 -> 42; 218 -> 32; 219 -> 15; 220 -> 205; 221 -> 204; 222 -> 173; 223 -> 186
                224 -> 184; 225 -> 131; 226 -> 105; 227 -> 233; 228 -> 78; 229 -> 228; 230 -> 21; 231 -> 208
                232 -> 23; 233 -> 174; 234 -> 95; 235 -> 119; 236 -> 149; 237 -> 28; 238 -> 106; 239 -> 188
                240 -> 61; 241 -> 225; 242 -> 165; 243 -> 5; 244 -> 179; 245 -> 26; 246 -> 63; 247 -> 38
                248 -> 83; 249 -> 72; 250 -> 198; 251 -> 41; 252 -> 33; 253 -> 30; 254 -> 203
                else -> 148
            }
            // The low byte of key xor seed seeds the even-position key and the next byte the odd
            // one; each minus offset wraps into 0..255, e.g. 10 - 19 = -9 becomes 247.
            val mixed = key xor seed
            var evenKey = (mixed and 0xff) - offset
            if (evenKey < 0) {
                evenKey += 256
            }
            var oddKey = ((mixed and 0xffff) ushr 8) - offset
            if (oddKey < 0) {
                oddKey += 256
            }
            // Even and odd positions keep separate running keys; after each char, its key is
            // rotated right by 3 within 8 bits and xored with the char just produced, so chars
            // must be processed strictly in order.
            for (i in chars.indices) {
                if (i % 2 == 0) {
                    chars[i] = (chars[i].code xor evenKey).toChar()
                    evenKey = ((evenKey ushr 3 or (evenKey shl 5)) xor chars[i].code) and 0xff
                } else {
                    chars[i] = (chars[i].code xor oddKey).toChar()
                    oddKey = ((oddKey ushr 3 or (oddKey shl 5)) xor chars[i].code) and 0xff
                }
            }
            // The result is interned and cached, so later calls with the same index return it
            // without recomputing.
            decryptedStrings[index] = String(chars).intern()
        }
        return decryptedStrings[index]!!
    }

}
