/*
 * Immutable scroll event carrying one integer position; equality and hashing both depend on that
 * position alone, so two events with the same position are interchangeable as map keys.
 */
package app.player;

public final class OnScrolled implements ScrollEvent
{
    public final int position;

    public OnScrolled(int position)
    {
        this.position = position;
    }

    @Override
    public final boolean equals(Object obj)
    {
        // Same reference is equal at once; otherwise only another OnScrolled with an identical
        // position matches.
        if (this != obj)
        {
            if (obj instanceof OnScrolled)
            {
                return this.position == ((OnScrolled) obj).position;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode()
    {
        return Integer.hashCode(this.position);
    }

    @Override
    public final String toString()
    {
        return "OnScrolled(position=" + this.position + ')';
    }
}
