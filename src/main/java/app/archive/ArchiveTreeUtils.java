/*
 * Helpers, reached through the shared instance, that walk an ArchiveNode tree depth-first through
 * getNodesList and test or change single bits of an int mask. Both searches return a Pair whose
 * second value is the hit and whose first value depends on traverseLeaves. Counting, filtering and
 * flattening collect nodes in a fixed order. The Kotlin overloads wrap the lambda as a Function
 * and call the plain versions.
 */
package app.archive;

import app.functional.Function;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;

import dalledor.Resources.ArchiveNode;

public final class ArchiveTreeUtils {
  public static final ArchiveTreeUtils instance = new ArchiveTreeUtils();

  private ArchiveTreeUtils() {}

  /**
   * For bits 0b1010, index 1 gives mask 2 and 10 & 2 == 2, so the result is true; index 2 gives
   * false. Java uses only the low five bits of the shift count, so index 33 tests bit 1.
   */
  public final boolean isBitSet(int bits, int index) {
    int check = 1 << index;
    return (bits & check) == check;
  }

  /**
   * Counts the root and every descendant the matcher accepts, root first and then each child
   * subtree in list order; R{A{X}, B} with only A and X matching gives 2.
   */
  public final int countMatches(ArchiveNode rootNode, Function matcher) {
    int count = 0;
    boolean matches = (Boolean) matcher.apply(rootNode);
    if (matches) {
      count = 0 + 1;
    }
    Iterator children = rootNode.getNodesList().iterator();
    while (children.hasNext()) {
      ArchiveNode it = (ArchiveNode) children.next();
      count += this.countMatches(it, matcher);
    }
    return count;
  }

  /** countMatches for a Kotlin lambda. */
  public final int countMatches(ArchiveNode rootNode, kotlin.jvm.functions.Function1<? super ArchiveNode, Boolean> matcher) {
    return countMatches(rootNode, (Function) value -> matcher.invoke((ArchiveNode) value));
  }

  // The pair's second value is the found node; the first is an enclosing node or null.
  public final Pair<ArchiveNode, ArchiveNode> findNodeByIndex(
      final ArchiveNode rootNode, int index, boolean traverseLeaves) {
    if (rootNode.getIndex() == index) {
      return new Pair(null, rootNode);
    } else {
      Iterator children = rootNode.getNodesList().iterator();
      while (children.hasNext()) {
        ArchiveNode child = (ArchiveNode) children.next();
        // Without traverseLeaves each child is tested before it is descended into, so the pair
        // names the immediate parent and is passed up unchanged; in R(0){A(5){B(6){X(7)}}} a
        // search for 7 returns (B, X). A parent with index 0 is reported as null.
        if (!traverseLeaves) {
          if (child.getIndex() == index) {
            return rootNode.getIndex() != 0
                ? new Pair(rootNode, child)
                : new Pair(null, child);
          }
          List childNodes = child.getNodesList();
          // Only children that have children of their own are searched further, because a leaf
          // child was already tested just above.
          if (true ^ childNodes.isEmpty()) {
            Pair id = this.findNodeByIndex(child, index, traverseLeaves);
            if (id != null) {
              return id;
            }
          } else {
            continue;
          }
        } else {
          // With traverseLeaves every child is searched, and each level with a non-zero index puts
          // itself as the first value, so the outermost such ancestor wins; the same search
          // returns (A, X).
          Pair id = this.findNodeByIndex(child, index, traverseLeaves);
          if (id != null) {
            return rootNode.getIndex() != 0
                ? new Pair(rootNode, id.getSecond())
                : id;
          }
        }
      }
      return null;
    }
  }

  // The pair's second value is the found node; the first is an enclosing node or null.
  public final Pair findNodeByMatcher(
      final ArchiveNode rootNode, Function matcher, boolean traverseLeaves) {
    // Uses the same walk and pair rules as findNodeByIndex, with the matcher in place of the index
    // test.
    if ((Boolean) matcher.apply(rootNode)) {
      return new Pair(null, rootNode);
    } else {
      Iterator children = rootNode.getNodesList().iterator();
      while (children.hasNext()) {
        ArchiveNode child = (ArchiveNode) children.next();
        if (!traverseLeaves) {
          if ((Boolean)matcher.apply(child)) {
            return rootNode.getIndex() != 0
                ? new Pair(rootNode, child)
                : new Pair(null, child);
          }
          List childNodes = child.getNodesList();
          if (!childNodes.isEmpty()) {
            Pair id = this.findNodeByMatcher(child, matcher, traverseLeaves);
            if (id != null) {
              return id;
            }
          }
        } else {
          Pair id = this.findNodeByMatcher(child, matcher, traverseLeaves);
          if (id != null) {
            return rootNode.getIndex() != 0
                ? new Pair(rootNode, id.getSecond())
                : id;
          }
        }
      }
      return null;
    }
  }

  /**
   * The order is the root, its direct children, and then each parent child's own flattened list
   * without that child. For R{A{X}, B} this gives R, A, B, X.
   */
  public final List<ArchiveNode> flattenNodes(ArchiveNode rootNode) {
    Object nodesLocal = new ArrayList();
    ((List) nodesLocal).add(rootNode);
    ((List) nodesLocal).addAll((Collection) rootNode.getNodesList());
    Iterator childLocal = rootNode.getNodesList().iterator();
    while (childLocal.hasNext()) {
      ArchiveNode node = (ArchiveNode) childLocal.next();
      Collection childNodes = (Collection) node.getNodesList();
      if (childNodes != null && !childNodes.isEmpty()) {
        List<ArchiveNode> childFlat = flattenNodes(node);
        ((List) nodesLocal).addAll(childFlat.subList(1, childFlat.size()));
      }
    }
    return (List)nodesLocal;
  }

  /**
   * Collects matching nodes in pre-order, the root before its descendants; R{A{X}, B} with A and X
   * matching gives [A, X].
   */
  public final List filterNodes(ArchiveNode rootNode, Function matcher) {
    List<ArchiveNode> nodes = new ArrayList();
    boolean matches = (Boolean) matcher.apply(rootNode);
    if (matches) {
      nodes.add(rootNode);
    }
    Iterable childNodes = rootNode.getNodesList();
    Iterator children = childNodes.iterator();
    while (children.hasNext()) {
      ArchiveNode child = (ArchiveNode) children.next();
      nodes.addAll((Collection) this.filterNodes(child, matcher));
    }
    return nodes;
  }

  /** filterNodes for a Kotlin lambda. */
  public final List<ArchiveNode> filterNodes(ArchiveNode rootNode, kotlin.jvm.functions.Function1<? super ArchiveNode, Boolean> matcher) {
    return (List<ArchiveNode>) filterNodes(rootNode, (Function) value -> matcher.invoke((ArchiveNode) value));
  }

  // A null flag toggles the bit instead of setting or clearing it.
  public final int updateBit(int bits, int shift, Boolean included) {
    if (included == null) {
      bits ^= 1 << shift;
    } else if (included) {
      bits |= 1 << shift;
    } else {
      bits &= ~(1 << shift);
    }
    return bits;
  }
}
