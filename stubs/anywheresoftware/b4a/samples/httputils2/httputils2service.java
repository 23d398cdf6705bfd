/*
 * Stand-in for B4A's HTTP helper service. Each httpjob runs its own request thread here, so the
 * service has nothing left to do; the modules only declare it.
 */
package anywheresoftware.b4a.samples.httputils2;

public class httputils2service {
}
