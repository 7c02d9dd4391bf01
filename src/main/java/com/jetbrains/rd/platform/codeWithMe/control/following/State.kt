package com.jetbrains.rd.platform.codeWithMe.control.following

/** What the follow panes show: nothing, a full sync, following, being followed, or a stopped sync or follow. */
enum class State { NONE, FULL_SYNC, FOLLOWING, FOLLOWED, FOLLOWING_STOPPED, FULL_SYNC_STOPPED }
