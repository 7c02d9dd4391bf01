/*
 * Holds the list of remote Node.js interpreter entries and persists it through the IDE's state
 * mechanism as XML. loadState rebuilds the list from child elements carrying the INTERPRETER_PATH
 * attribute, and getState writes each entry back as an "interpreter" child with that attribute
 * plus whatever the entry saves itself. Every access to the list goes through one lock, and
 * readers work on copies. delete matches ids after turning backslashes into forward slashes.
 */
package com.jetbrains.nodejs.remote;

import com.intellij.javascript.nodejs.interpreter.remote.NodeJSRemoteSdkAdditionalData;
import com.intellij.openapi.components.PersistentStateComponent;
import com.intellij.openapi.components.State;
import com.intellij.openapi.components.Storage;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.io.FileUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.jdom.Element;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

@State(
        name = "NodeJSRemoteInterpreters",
        storages = @Storage("nodeJsRemoteInterpreters.xml")
)
public class NodeRemoteInterpreters implements PersistentStateComponent<Element> {
    @NonNls
    public static final String INTERPRETER_PATH = "node-remote-interpreter";

    private final List<NodeJSRemoteSdkAdditionalData> myInterpreters;
    /**
     * Every member that touches myInterpreters synchronizes on this object.
     */
    private final Object myLock = new Object();

    public NodeRemoteInterpreters() {
        myInterpreters = new ArrayList<>();
    }

    @Override
    public void loadState(@NotNull Element state) {
        List<Element> interpreters = state.getChildren();

        if (interpreters != null) {
            List<NodeJSRemoteSdkAdditionalData> additionalDatas = new ArrayList<>();

            for (Element interpreter : interpreters) {
                // Children without this attribute are skipped; its value becomes the id handed to
                // load.
                final String interpreterId = interpreter.getAttributeValue(INTERPRETER_PATH);

                if (interpreterId != null) {
                    additionalDatas.add(NodeJSRemoteSdkAdditionalData.load(interpreter, interpreterId));
                }
            }

            // The new list is built outside the lock and swapped in under it, so readers never see
            // a half-loaded list.
            synchronized (myLock) {
                myInterpreters.clear();
                myInterpreters.addAll(additionalDatas);
            }
        }
        else {
            // A null child list is treated as empty state, dropping all current entries.
            synchronized (myLock) {
                myInterpreters.clear();
            }
        }

    }

    @Override
    @NotNull
    public Element getState() {
        List<NodeJSRemoteSdkAdditionalData> interpreters;

        synchronized (myLock) {
            if (myInterpreters.isEmpty()) {
                return new Element("node-remote-interpreters");
            }
            // The snapshot lets each entry's save run without holding the lock.
            interpreters = new ArrayList<>(myInterpreters);
        }

        Element interpretersElement = new Element("node-remote-interpreters");

        for (NodeJSRemoteSdkAdditionalData interpreter : interpreters) {
            final Element e = new Element("interpreter");
            interpretersElement.addContent(e);
            e.setAttribute(INTERPRETER_PATH, interpreter.getSdkId());
            interpreter.save(e);
        }
        return interpretersElement;
    }

    public boolean isEmpty() {
        synchronized (myLock) {
            return myInterpreters.isEmpty();
        }
    }

    public List<NodeJSRemoteSdkAdditionalData> getInterpreters() {
        synchronized (myLock) {
            // The caller gets a read-only snapshot, so later add or delete calls do not show in
            // it, but the entry objects are the same ones held here.
            return Collections.unmodifiableList(new ArrayList<>(myInterpreters));
        }
    }

    public void add(@NotNull NodeJSRemoteSdkAdditionalData data) {
        synchronized (myLock) {
            // There is no duplicate check, so the same id can appear twice, and delete then
            // removes only the first match.
            myInterpreters.add(data);
        }
    }

    public boolean delete(@NotNull String id) {
        // For example, "C:\node" given here matches a stored "C:/node", because both become
        // "C:/node".
        final String systemIndependentId = FileUtil.toSystemIndependentName(id);

        synchronized (myLock) {
            for (Iterator<NodeJSRemoteSdkAdditionalData> it = myInterpreters.iterator(); it.hasNext(); ) {
                NodeJSRemoteSdkAdditionalData interpreter = it.next();

                if (Comparing.equal(FileUtil.toSystemIndependentName(interpreter.getSdkId()), systemIndependentId)) {
                    it.remove();
                    return true;
                }
            }

            return false;
        }
    }
}
