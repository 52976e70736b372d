/*
 * Reads one mask object from a Lottie animation JSON stream into a Mask, consuming the whole
 * object from beginObject to endObject.
 */
package unnamed;

import com.airbnb.lottie.model.content.Mask;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class MaskParser {

  public static Mask parse(JsonReader reader, ParserContext context) throws IOException {

    Mask.MaskMode maskMode = null;
    AnimatableShapeValue maskPath = null;
    AnimatableFloatValue opacity = null;
    boolean inverted = false;

    reader.beginObject();
    while (reader.hasNext()) {
      // Keys may come in any order, and an absent key leaves its null or false default in the
      // Mask.
      String name = reader.nextName();

      switch (name) {
        case "mode":
          String mode = reader.nextString();
          switch (mode) {
            case "a":
              maskMode = Mask.MaskMode.MASK_MODE_ADD;
              break;
            case "s":
              maskMode = Mask.MaskMode.MASK_MODE_SUBTRACT;
              break;
            case "n":
              maskMode = Mask.MaskMode.MASK_MODE_NONE;
              break;
            // Intersect is kept as its own mode, and a warning is stored on the parser context.
            case "i":
              context.addWarning(
                  "Animation contains intersect masks. They are not supported but will be treated" +
                      " like add masks.");
              maskMode = Mask.MaskMode.MASK_MODE_INTERSECT;
              break;
            // Any other letter is logged and read as add.
            default:
              Logger.warning("Unknown mask mode " + mode + ". Defaulting to Add.");
              maskMode = Mask.MaskMode.MASK_MODE_ADD;
          }
          break;
        case "pt":
          maskPath = AnimatableValueParser.parseShapeValue(reader, context);
          break;
        case "o":
          opacity = AnimatableValueParser.parseFloatValue(reader, context);
          break;
        case "inv":
          inverted = reader.nextBoolean();
          break;
        default:
          // Unknown keys are skipped so the reader stays aligned on the next name.
          reader.skipValue();
      }
    }
    reader.endObject();
    return new Mask(maskMode, maskPath, opacity, inverted);
  }

  /**
   * Private so that only the static parse method is used.
   */
  private MaskParser() {
  }
}
