package com.jetbrains.nodejs.remote;

/**
 * Node.js support for a kind of remote credentials.
 */
public interface NodeJSCredentialsContribution<T> {
}
