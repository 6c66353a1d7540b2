/*
 * Declares endpoint strings for creating, updating, deleting and listing workspaces, plus an
 * authentication endpoint.
 */
package com.fenrevio.basementorbanks.url;

public interface WorkspaceURLInterface {

    String getWorkspaceCreation();

    String getWorkspaceUpdate();

    String getWorkspaceDelete();

    String getWorkspaceListAll();

    String getWorkspaceList();

    String getAuthUrl();
}
