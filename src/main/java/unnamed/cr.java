package unnamed;

import java.util.HashMap;

/**
 * Name-to-node map of a vector drawable's tree (VectorRenderState.namedChildren).
 */
final class cr<K, V> extends HashMap<K, V> {
}
