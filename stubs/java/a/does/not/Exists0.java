// Stand-in for the protection kit's marker class; the code only keeps a reference to it.
package a.does.not;

public class Exists0 {
}
