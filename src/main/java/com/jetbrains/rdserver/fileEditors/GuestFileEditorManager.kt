/*
 * Keeps one guest's open-file state in three fields: file-to-composite,
 * text-editor-to-contributor, and the selected file. An open request flows from the openFile
 * signal through openFileAsync into doOpenInEdt. createModel then turns each editor into a model,
 * and every text editor goes through editorBound. The Synchronized methods and the synchronized
 * blocks share this instance's monitor.
 */
package com.jetbrains.rdserver.fileEditors

import com.intellij.lang.LanguageExtension
import com.intellij.lang.PsiStructureViewFactory
import com.intellij.openapi.client.ClientProjectSession
import com.jetbrains.rd.platform.codeWithMe.carets.RemoteCaretHighlighterService
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.fileEditor.ClientFileEditorManager
import com.intellij.openapi.fileEditor.FileEditor
import com.intellij.openapi.fileEditor.FileEditorComposite
import com.intellij.openapi.fileEditor.FileEditorProvider
import com.intellij.openapi.fileEditor.FileEditorProviderManager
import com.intellij.openapi.fileEditor.TextEditor
import com.intellij.openapi.fileEditor.ex.FileEditorWithProvider
import com.intellij.openapi.fileEditor.impl.FileEditorOpenOptions
import com.intellij.openapi.fileTypes.LanguageFileType
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Disposer
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiFileFactory
import com.jetbrains.rd.ide.model.EditorModel
import com.jetbrains.rd.ide.model.FileEditorModel
import com.jetbrains.rd.ide.model.FileEditorProviderModel
import com.jetbrains.rd.ide.model.TextFileEditorModel
import com.jetbrains.rd.ide.model.fileEditorsModel
import com.jetbrains.rd.ide.fileEditors.toModel
import com.jetbrains.rd.platform.util.idea.LifetimedService
import com.jetbrains.rdserver.BackendFileStructureHost
import com.jetbrains.rdserver.SelectedEditor
import com.jetbrains.rdserver.core.protocolModel
import com.jetbrains.rdserver.daemon.BackendMarkupModelContributor
import com.jetbrains.rdserver.daemon.inlays.BackendCodeVisionHost
import com.jetbrains.rdserver.daemon.syntax.syntaxHighlighters
import com.jetbrains.rdserver.editors.BackendEditorHost
import com.jetbrains.rdserver.vfs.fromModel
import kotlinx.coroutines.async
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.launch

/**
 * The files a guest has open, and the one it selected. A guest's request to open a file opens it with the host's
 * editor providers; each editor goes to the guest as the model of the first model creator that accepts it (a text
 * editor's own otherwise), its text editors are bound (code vision, highlighters, the markup model's extensions),
 * and the selected file's structure follows.
 */
class GuestFileEditorManager(private val session: ClientProjectSession) : LifetimedService(), ClientFileEditorManager {
  /**
   * Insertion-ordered, so getAllFiles lists files in the order they were first opened. Replacing a
   * file's composite keeps its position.
   */
  private val composites = LinkedHashMap<VirtualFile, FileEditorComposite>()
  /**
   * Entries are dropped when a replaced composite's text editors are disposed in doOpenInEdt.
   */
  private val contributors = HashMap<Editor, BackendMarkupModelContributor>()
  /**
   * Null until doOpenInEdt opens the first file.
   */
  private var selected: VirtualFile? = null
  private val model = session.protocolModel.fileEditorsModel

  init {
    // An id that resolves to no file is ignored.
    model.openFile.advise(serviceLifetime) { id ->
      val file = id.fromModel(session.appSession) ?: return@advise
      serviceLifetime.coroutineScope.launch {
        // Passes every provider registered for the file; doOpenInEdt keeps only those that accept
        // it.
        val composite = openFileAsync(file, FileEditorOpenOptions(), FileEditorProviderManager.getInstance().getProviderList(session.project, file)).await()
        // Editors and providers are paired by position. Editors for which createModel returns null
        // are dropped, and the list replaces any earlier one under this id.
        model.editors[id] = composite.allEditors.zip(composite.allProviders).mapNotNull { (editor, provider) -> createModel(file, FileEditorWithProvider(editor, provider)) }
      }
    }
  }

  override fun getSelectedFile(): VirtualFile? = selected

  /**
   * A copy, so callers can iterate without holding the lock.
   */
  @Synchronized
  override fun getAllFiles(): List<VirtualFile> = composites.keys.toList()

  @Synchronized
  fun getEditors(file: VirtualFile): List<FileEditor> = composites[file]?.allEditors.orEmpty()

  fun openFileAsync(file: VirtualFile, options: FileEditorOpenOptions, providers: List<FileEditorProvider>): Deferred<FileEditorComposite> =
    serviceLifetime.coroutineScope.async { GuestFileEditorManagerOpenFileAsyncClosure3(this@GuestFileEditorManager, file, options, session.project, providers).invoke(this) }

  /** Opens [file] with the editors of the providers that accept it (or reuses the open ones) and selects it. */
  @Synchronized
  fun doOpenInEdt(file: VirtualFile, options: FileEditorOpenOptions, project: Project, providers: List<FileEditorProvider>): FileEditorComposite {
    // If options.reuseOpen is set and the file is open, the existing composite is kept. Otherwise
    // a new composite is made, with one editor per accepting provider, in list order.
    val old = composites[file]
    val composite = old?.takeIf { options.reuseOpen }
                    ?: providers.filter { it.accept(project, file) }.let { accepted -> FileEditorComposite(file, accepted.map { it.createEditor(project, file) }, accepted) }
    // Only when a new composite replaces an open one: its editors are disposed and their
    // contributors removed.
    if (old != null && old !== composite) {
      old.allEditors.forEach { editor ->
        (editor as? TextEditor)?.editor?.let { contributors.remove(it) }
        Disposer.dispose(editor)
      }
    }
    composites[file] = composite
    selected = file
    // Uses the first text editor's document, so unsaved edits count; otherwise the file's text is
    // loaded.
    val text = (composite.allEditors.firstOrNull() as? TextEditor)?.editor?.document?.text ?: file.loadText().toString()
    // The structure is computed lazily from the text captured here.
    BackendFileStructureHost.getInstance(session).selectedEditor.value = SelectedEditor(file) { structure(project, file, text) }
    return composite
  }

  private fun createModel(file: VirtualFile, editor: FileEditorWithProvider): FileEditorModel? {
    // The first accepting extension in list order wins.
    val creator = BackendFileEditorModelCreator.EP_NAME.extensionList.firstOrNull { it.accept(session, file, editor.provider) }
    val result = creator?.createModel(session, serviceLifetime, editor)
    // A non-text editor returns the creator's result, possibly null, and is not bound. Every text
    // editor is bound, even when a creator built its model.
    val textEditor = (editor.fileEditor as? TextEditor)?.editor ?: return result
    val id = editorBound(file, textEditor)
    // The fallback model carries the bound id and the provider's editor type id and policy.
    return result ?: TextFileEditorModel(id, FileEditorProviderModel(editor.provider.editorTypeId, editor.provider.policy.toModel()))
  }

  /** A text editor bound for the guest: its code vision, and its highlighters sent as they differ from those sent before; the id the guest knows it by. */
  private fun editorBound(file: VirtualFile, editor: Editor): String {
    // The id is kept in the editor's user data, so binding the same editor again returns the same
    // id.
    val id = BackendEditorHost.getInstance(session.appSession).bindEditor(editor)
    val editorModel = model.boundEditors.getOrPut(id) { EditorModel() }
    // The first binding of an editor creates its contributor and wires markup, code vision and
    // remote carets once; later bindings only resync.
    val contributor = synchronized(this) { contributors[editor] } ?: BackendMarkupModelContributor(session.appSession).also {
      synchronized(this) { contributors[editor] = it }
      it.bind(serviceLifetime, editorModel.markup)
      BackendCodeVisionHost.getInstance(session).editorBound(editor, editorModel.codeVision)
      editorModel.carets.view(serviceLifetime) { lifetime, _, caret -> RemoteCaretHighlighterService.getInstance().showRemoteCaret(editor, caret, lifetime) }
    }
    // Each call computes highlighters from the document's current text.
    contributor.sync(editorModel.markup, syntaxHighlighters(session.project, file, editor.document.text))
    return id
  }

  /** The top-level elements of [file]'s structure view. */
  private fun structure(project: Project, file: VirtualFile, text: String): List<String> {
    // File types without a language give an empty list.
    val language = (file.fileType as? LanguageFileType)?.language ?: return emptyList()
    val psiFile = PsiFileFactory.getInstance(project).createFileFromText(file.name, language, text)
    // A language with no structure view factory gives an empty list.
    val builder = LanguageExtension<PsiStructureViewFactory>("com.intellij.lang.psiStructureViewFactory").forLanguage(language)?.getStructureViewBuilder(psiFile)
    // Only the root's direct children, by their presentable text.
    return builder?.createStructureViewModel()?.root?.children?.map { it.presentableText.toString() }.orEmpty()
  }

  companion object {
    @JvmStatic
    fun getInstance(session: ClientProjectSession): ClientFileEditorManager = session.getService(GuestFileEditorManager::class.java)!!
  }
}
