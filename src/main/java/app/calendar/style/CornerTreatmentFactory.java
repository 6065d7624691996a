package app.calendar.style;

public final class CornerTreatmentFactory implements EntrancePresenter {
    public final float radius;

    public CornerTreatmentFactory(float radius) {
        this.radius = radius;
    }

    /**
     * Arc treatments pass through unchanged. Every other treatment is wrapped with this radius.
     */
    @Override
    public final CornerTreatment apply(CornerTreatment cornerTreatment) {
        return !(cornerTreatment instanceof ArcCornerTreatment) ? new RoundedCornerTreatment(radius, cornerTreatment) : cornerTreatment;
    }
}
