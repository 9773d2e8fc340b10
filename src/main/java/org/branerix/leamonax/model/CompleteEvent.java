/*
 * Empty event that HostApp.loadCompleted posts on EventBus.
 */
package org.branerix.leamonax.model;

public class CompleteEvent {
}
