/*
 * Holds the configurable EJS delimiters and derives from them the brace strings a lexer can match
 * (open, filter, close and comment), each paired with its token type. Delimiters are read from the
 * project's PropertiesComponent, or from project user data in unit test mode, with "<%" and "%>"
 * as defaults. Every brace method reads them at call time, so changing them with setDelimiters
 * affects later lexing, and reparseProjectFiles reparses the project's EJS files. A fixed,
 * read-only list of filter names is also exposed.
 */
package com.jetbrains.lang.ejs.util;

import com.intellij.ide.util.PropertiesComponent;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.fileTypes.FileTypeRegistry;
import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.progress.ProgressManager;
import com.intellij.openapi.progress.Task;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Couple;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.tree.IElementType;
import com.intellij.util.FileContentUtil;
import com.intellij.util.indexing.FileBasedIndex;
import com.jetbrains.lang.ejs.EjsBundle;
import com.jetbrains.lang.ejs.file.EjsFileType;
import com.jetbrains.lang.ejs.psi.EjsTokenTypes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Utils for the EJS plugin.
 */
public class EjsUtils {

    /**
     * Property keys under which the open and close delimiters are stored per project outside unit
     * test mode.
     */
    private static final String OPEN_DELIMITER_KEY = "ejs.open.delimiter";
    private static final String CLOSE_DELIMITER_KEY = "ejs.close.delimiter";

    /**
     * User-data key holding the delimiter pair on the Project object in unit test mode, in place
     * of persistent properties.
     */
    private static final Key<Couple<String>> DELIMITERS_KEY = Key.create("ejs.test.delimiters");

    /**
     * Fixed list of filter names; getFilterNames hands out only a read-only view of it.
     */
    private static final List<String> FILTER_NAMES = Arrays.asList(
            "first",
            "last",
            "capitalize",
            "downcase",
            "upcase",
            "sort",
            "sort_by",
            "size",
            "length",
            "plus",
            "minus",
            "times",
            "divided_by",
            "join",
            "truncate",
            "truncate_words",
            "replace",
            "prepend",
            "append",
            "map",
            "reverse",
            "get");

    /**
     * Gets the known open brace sequences built from the project's open delimiter together with their token types.
     * Longer sequences go before the shorter ones they start with.
     */
    @NotNull
    public static List<Pair<String, IElementType>> getOpenBracesInfo(@Nullable Project project) {
        Couple<String> delimiters = getDelimiters(project);
        String left = delimiters.first;
        // With the default "<%" this is "%", so the first entry becomes "<%%="; a delimiter ending
        // in "=" uses "%" instead, e.g. "<=" gives "<=%=" rather than "<===", which would equal
        // the left + "==" entry. An empty open delimiter makes substring throw.
        String last = left.substring(left.length() - 1);
        if ("=".equals(last)) last = "%";
        // For "<%" the order is "<%%=", "<%==", "<%=", "<%-", "<%"; both "<%=" and "<%-" map to
        // OPEN_EQ.
        return Arrays.asList(
                Pair.create(left + last + "=", EjsTokenTypes.OPEN_EQ_GENERATOR),
                Pair.create(left + "==", EjsTokenTypes.OPEN_EQ_EQ),
                Pair.create(left + "=", EjsTokenTypes.OPEN_EQ),
                Pair.create(left + "-", EjsTokenTypes.OPEN_EQ),
                Pair.create(left, EjsTokenTypes.OPEN)
        );
    }


    /**
     * The filter opener is the open delimiter plus "=:", "<%=:" by default, so it shares the "<%="
     * prefix with the OPEN_EQ entry.
     */
    @NotNull
    public static Pair<String, IElementType> getFilterBraceInfo(@Nullable Project project) {
        return Pair.create(getDelimiters(project).first + "=:",
                EjsTokenTypes.OPEN_FILTER);
    }

    /**
     * Three close forms all map to CLOSE: the bare delimiter and the delimiter preceded by "-" or
     * "_", e.g. "%>", "-%>", "_%>".
     */
    @NotNull
    public static List<Pair<String, IElementType>> getCloseBraceInfo(@Nullable Project project) {
        String delimiter = getDelimiters(project).second;
        return Arrays.asList(
                Pair.create(delimiter, EjsTokenTypes.CLOSE),
                Pair.create("-" + delimiter, EjsTokenTypes.CLOSE),
                Pair.create("_" + delimiter, EjsTokenTypes.CLOSE)
        );
    }

    /**
     * The comment opener is the open delimiter plus "#", "<%#" by default, typed as BLOCK_COMMENT.
     */
    @NotNull
    public static Pair<String, IElementType> getCommentBraceInfo(@Nullable Project project) {
        return Pair.create(getDelimiters(project).first + "#", EjsTokenTypes.BLOCK_COMMENT);
    }

    /**
     * Returns the pair as (open, close). A null project yields the defaults; in unit test mode the
     * pair stored by setDelimiters is used, or the defaults if none is stored; otherwise each side
     * is read separately with its own default.
     */
    @NotNull
    public static Couple<String> getDelimiters(@Nullable Project project) {
        String openDelimiter = "<%";
        String closeDelimiter = "%>";
        if (project == null) {
            return Couple.of(openDelimiter, closeDelimiter);
        }

        if (ApplicationManager.getApplication().isUnitTestMode()) {
            Couple<String> userData = project.getUserData(DELIMITERS_KEY);
            return userData != null ? userData : Couple.of(openDelimiter, closeDelimiter);
        } else {
            PropertiesComponent propertiesComponent = PropertiesComponent.getInstance(project);

            return Couple.of(propertiesComponent.getValue(OPEN_DELIMITER_KEY, openDelimiter),
                    propertiesComponent.getValue(CLOSE_DELIMITER_KEY, closeDelimiter));
        }
    }

    /**
     * Stores the pair where getDelimiters looks for it in the same mode; a null project is
     * ignored, matching getDelimiters, which returns fixed defaults for it. Files already parsed
     * are not touched here.
     */
    public static void setDelimiters(@Nullable Project project, @Nls String open, @Nls String close) {
        if (project == null) return;
        if (ApplicationManager.getApplication().isUnitTestMode()) {
            project.putUserData(DELIMITERS_KEY, Couple.of(open, close));
        } else {
            PropertiesComponent propertiesComponent = PropertiesComponent.getInstance(project);
            propertiesComponent.setValue(OPEN_DELIMITER_KEY, open);
            propertiesComponent.setValue(CLOSE_DELIMITER_KEY, close);
        }
    }

    /**
     * Collects the project's indexable files of the EJS file type inside a background task, then
     * reparses them on the event dispatch thread through invokeAndWait with a non-modal state, so
     * the task waits until reparsing ends.
     */
    public static void reparseProjectFiles(@NotNull Project project) {
        Task.Backgroundable task = new Task.Backgroundable(project, EjsBundle.message("ejs.project.reparsing"), false) {
            public void run(@NotNull ProgressIndicator indicator) {
                final Collection<VirtualFile> ejsFiles = new ArrayList<VirtualFile>();
                // With no base path the scan is skipped and an empty list is reparsed.
                if (project.getBasePath() != null) {
                    FileBasedIndex.getInstance().iterateIndexableFiles(file -> {
                        if (FileTypeRegistry.getInstance().isFileOfType(file, EjsFileType.INSTANCE)) {
                            ejsFiles.add(file);
                        }
                        // Returning true keeps the iteration going over every indexable file.
                        return true;
                    }, project, indicator);
                }

                // The third argument includes open files in the reparse except for the default
                // project.
                ApplicationManager.getApplication().invokeAndWait(
                        () -> FileContentUtil.reparseFiles(project, ejsFiles, !project.isDefault()),
                        ModalityState.NON_MODAL
                );
            }
        };
        ProgressManager.getInstance().run(task);
    }

    /**
     * Each call wraps the same list in a new unmodifiable view, so callers cannot add or change
     * filters through it.
     */
    public static List<String> getFilterNames() {
        return Collections.unmodifiableList(FILTER_NAMES);
    }
}
