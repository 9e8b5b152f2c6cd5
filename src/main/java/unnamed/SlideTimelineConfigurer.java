/*
 * Fills a TimelineBuilder with music tracks that span the slides. It builds the range from the
 * -110000 and -110001 markers that the slide effects write. It then queues StreamAudioNode tracks,
 * each starting crossmix seconds before the previous one ends, cycling through the track list and
 * adding optional 3-second fades. It stops once a track reaches the end or ends within 3 seconds
 * of it, and stores the range and a fade-out flag as the transition.
 */
package unnamed;

public final class SlideTimelineConfigurer extends BaseTimelineConfigurer
{
    public final CanvasRendererParams slides;

    public SlideTimelineConfigurer(CanvasRendererParams params)
    {
        this.slides = params;
    }

    @Override
    public final void configure(TimelineBuilder builder)
    {
        // Without a track list, no tracks and no transition are added.
        if (this.slides.tracks == null) {
            return;
        }
        if (this.slides.tracks.size() <= 0) {
            throw new RuntimeException("Empty list");
        }
        Vector3 range;
        if (this.slides.markers != null) {
            SortedEntry start = this.slides.markers.findByKey(-110000);
            SortedEntry end = this.slides.markers.findByKey(-110001);
            if (start != null && end != null) {
                range = new Vector3(0.0, start.position, end.position);
            } else {
                range = null;
            }
        } else {
            range = null;
        }
        if (range == null) {
            // Both markers must be present, otherwise configuration fails.
            throw new RuntimeException("No slides duration");
        }
        float position = (float) range.sumXY();
        float total = (float) range.total();
        float crossmix = (float) this.slides.options.getDouble("em.crossmix");
        boolean fadeInOut = this.slides.options.getBoolean("em.fadeinout", true);
        int trackCount = this.slides.tracks.size();
        int index = 0;
        int number = 0;
        boolean fadeOut;
        // Queue tracks one after another, cycling through the list, until the slides are covered
        while (true) {
            PackAccessor track = this.slides.tracks.getAccessor(index);
            String url = track.getRequiredString("url");
            float trackDuration = (float) track.getDouble("duration");
            // Each track needs a positive duration, or the loop could never move forward.
            if (trackDuration <= 0F) {
                throw new InvalidTrackException("Zero track duration");
            }
            Vector3 span = new Vector3(position, 0.0, trackDuration);
            AudioFormat timeline = this.slides.timeline;
            long startSample = timeline.toSamples((float) span.x);
            long endSample = timeline.toSamples((float) (span.x + span.y));
            long tailSample = timeline.toSamples((float) (span.x + span.y + span.z));
            // With y = 0, the middle part of the span is empty and the last part is the track's
            // duration in samples.
            TimeSpan trackSpan = new TimeSpan(startSample, endSample - startSample, (int) (tailSample - endSample));
            AudioEffectChain effects;
            fadeOut = false;
            if (fadeInOut) {
                effects = new AudioEffectChain();
                int fadeInLength = (int) this.slides.timeline.toSamples(3F);
                effects.add(new FadeInEffect(new TimeSpan(trackSpan.origin, trackSpan.offset, fadeInLength)));
                // The fade-out is the duration minus 3, capped at 3: a 4.5 s track fades for 1.5
                // s, a 10 s track for 3 s, and a track of 3 s or less not at all.
                float fadeOutDuration = trackDuration - 3F;
                if (fadeOutDuration - 3F > 0F) {
                    fadeOutDuration = 3F;
                }
                if (fadeOutDuration > 0F) {
                    int fadeOutLength = (int) this.slides.timeline.toSamples(fadeOutDuration);
                    effects.add(new FadeOutEffect(new TimeSpan(trackSpan.end() - fadeOutLength, 0L, fadeOutLength)));
                }
            } else {
                effects = null;
            }
            StreamAudioNode node = new StreamAudioNode(url, this.slides.timeline, this.slides.bufferSeconds, trackSpan, effects);
            node.prepare();
            // Ids t0, t1 and so on come with priorities 1000 upwards, so each track gets its own
            // queue slot in play order.
            builder.addTrack("t".concat(String.valueOf(number)), node, number + 1000);
            float trackEnd = position + trackDuration;
            float overshoot = trackEnd - total;
            // The track reaches the end. An overshoot of 0.1 s or more sets fadeOut; a smaller one
            // sets it only when per-track fades are off.
            if (!(overshoot < 0F)) {
                fadeOut = overshoot < 0.1F ? !fadeInOut : true;
                break;
            }
            // A track ending less than 3 seconds before the end also stops the loop, with fadeOut
            // left false.
            if (Math.abs(overshoot) < 3F) {
                break;
            }
            // Example: tracks of 60 s, crossmix 2 and a total of 150 start at 0 and then 58; the
            // third starts at 116, ends at 176 and stops the loop with fadeOut set.
            position = trackEnd - crossmix;
            number++;
            index++;
            if (index >= trackCount) {
                index = 0;
            }
        }
        builder.transition = new TransitionInfo(range, fadeOut);
    }
}
