package unnamed;

/**
 * The game's host page under the name the fragments use; the same thing as GamePage.
 */
public interface CocosHost extends GamePage {
}
