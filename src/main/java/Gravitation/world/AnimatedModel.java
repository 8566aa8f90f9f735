/*
 * Groups the per-frame models of an animation with two integers, animatedModelLists and
 * framesCount, all stored as given.
 */
package Gravitation.world;

import java.util.List;

public class AnimatedModel {
    public List<Model3D> models;
    public int animatedModelLists;
    public int framesCount;

    public AnimatedModel(List<Model3D> models, int animatedModelLists, int framesCount) {
        this.models = models;
        this.animatedModelLists = animatedModelLists;
        this.framesCount = framesCount;
    }
}
