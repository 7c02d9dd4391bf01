// Stand-in for the host platform: written from the callers in this project.
@file:JvmName("FileEditorPolicyModelsKt")
package com.jetbrains.rd.ide.fileEditors

import com.intellij.openapi.fileEditor.FileEditorPolicy
import com.jetbrains.rd.ide.model.FileEditorPolicyModel

fun FileEditorPolicy.toModel(): FileEditorPolicyModel = FileEditorPolicyModel.valueOf(name)
