package app.jobs.core;

import android.net.Uri;

import java.util.HashSet;

/**
 * The content URIs whose changes trigger a job; two sets with the same URIs are equal.
 */
public final class ContentUriTriggers extends HashSet<Uri> {
}
